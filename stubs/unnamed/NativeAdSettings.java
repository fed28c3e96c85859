// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for NativeAdOptions.
package unnamed;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class NativeAdSettings extends NativeAdOptions {

    public static class Builder {
        public NativeAdSettings build() {
            return new NativeAdSettings();
        }
    }
}
