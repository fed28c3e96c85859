package unnamed;

/**
 * The callback argument is ignored, and onComplete does nothing.
 */
public class DefaultCallback extends Callbacks.BaseCallback {

    public DefaultCallback(Results.ResultCallback resultCallback) {
    }

    /**
     * The video callbacks of the Instagram list's native ads.
     */
    public DefaultCallback(DownloadedVideosFragment2.VideoListAdapter adapter) {
    }

    @Override
    public void onComplete() {
    }
}
