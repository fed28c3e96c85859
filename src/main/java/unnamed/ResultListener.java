package unnamed;

import android.content.Context;

/**
 * Resolves an action name to its result; LoaderWrapper and ProviderProxy extend it.
 */
public abstract class ResultListener {
    public final Context context;

    public ResultListener(Context context) {
        this.context = context;
    }

    public abstract Object resolve(String action);
}
