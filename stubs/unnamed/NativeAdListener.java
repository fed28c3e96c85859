// Stand-in for the Google Mobile Ads SDK: the ad listener the Facebook list gives its native ad loader.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener extends AdListener {

    public NativeAdListener(DownloadedFragment.VideoAdapter adapter) {
    }
}
