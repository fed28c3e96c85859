// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for UnifiedNativeAd.
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAd extends UnifiedNativeAd {

    @Override
    public abstract AdVideoController getVideoController();
}
