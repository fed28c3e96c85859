// Stand-in for the Google Mobile Ads SDK: the TikTok list's video callbacks (placeholder ads have no video).
package unnamed;

import com.google.android.gms.ads.VideoController;

public class AdVideoCallback extends VideoController.VideoLifecycleCallbacks {

    public AdVideoCallback(DownloadedVideosFragment.DownloadedVideosAdapter adapter) {
    }
}
