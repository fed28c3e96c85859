// Stand-in for the Google Mobile Ads SDK: the ad listener a native ad loader is given.
package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * The placeholder load never fails, so none of its callbacks are called.
 */
public class AdListenerWrapper extends AdListener {

    public AdListenerWrapper(AdListener listener) {
    }

    public AdListenerWrapper(DownloadedVideosFragment2.VideoListAdapter adapter) {
    }
}
