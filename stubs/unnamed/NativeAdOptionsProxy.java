// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for NativeAdOptionsWrapper.
package unnamed;

public class NativeAdOptionsProxy extends NativeAdOptionsWrapper {

    public NativeAdOptionsProxy(NativeAdSettings settings) {
        super(settings);
    }
}
