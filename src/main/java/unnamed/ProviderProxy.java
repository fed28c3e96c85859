/*
 * Subclass of ResultListener built from a context; its resolve ignores the action string and
 * returns ItemClickListener.provideResult for the stored host.
 */
package unnamed;

import android.content.Context;

public class ProviderProxy extends ResultListener {
  public final ItemClickListener host;

  public ProviderProxy(ItemClickListener host, Context context) {
    super(context);
    this.host = host;
  }

  @Override public ResultProvider resolve(String action) {
    return ItemClickListener.provideResult(host);
  }
}
