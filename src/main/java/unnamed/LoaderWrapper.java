/*
 * A ResultListener whose resolve ignores its string argument and returns
 * AdPositionHandler.getResult for the handler given at construction.
 */
package unnamed;

import android.content.Context;

public class LoaderWrapper extends ResultListener {

    public final AdPositionHandler loader;

    public LoaderWrapper(AdPositionHandler loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public ResultData resolve(String str) {
        return AdPositionHandler.getResult(loader);
    }
}
