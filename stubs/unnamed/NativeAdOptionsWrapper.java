// Stand-in for the Google Mobile Ads SDK: carries native ad options to a loader builder (ignored here).
package unnamed;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class NativeAdOptionsWrapper {

    public NativeAdOptionsWrapper(NativeAdOptions options) {
    }
}
