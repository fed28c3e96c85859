// Stand-in for the Google Mobile Ads SDK: the Facebook list's video callbacks (placeholder ads have no video).
package unnamed;

import com.google.android.gms.ads.VideoController;

public class VideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public VideoCallbacks(DownloadedFragment.VideoAdapter adapter) {
    }
}
