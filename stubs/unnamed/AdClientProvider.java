// Stand-in for the Google Mobile Ads SDK: hands out native ad loader builders.
package unnamed;

import android.content.Context;

public class AdClientProvider {
    public static final AdClientProvider instance = new AdClientProvider();

    public static AdClientProvider getInstance() {
        return instance;
    }

    public AdLoaderBuilderDelegate createAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
        return new AdLoaderBuilderDelegate();
    }
}
