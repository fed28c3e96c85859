// Stand-in for the Google Mobile Ads SDK: the ad listener a native ad loader is given.
package unnamed;

/**
 * The placeholder load never fails, so none of its callbacks are called.
 */
public class AdListenerWrapper extends AdListenerBase {

    public AdListenerWrapper(AdListenerBase listener) {
    }

    public AdListenerWrapper(DownloadedVideosFragment2.VideoListAdapter adapter) {
    }
}
