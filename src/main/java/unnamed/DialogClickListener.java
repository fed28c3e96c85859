/*
 * Dialog button listener that, whatever button index it gets, passes the position of the host
 * holder's item to the adapter's click handler.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final DeleteLongClickListener host;

    public DialogClickListener(DeleteLongClickListener deleteLongClickListener) {
        this.host = deleteLongClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.host.adapter.clickHandler.onItemClick(this.host.holder.item.position);
    }
}
