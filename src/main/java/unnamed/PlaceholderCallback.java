/*
 * A BaseCallback that ignores its adapter and does nothing on callback.
 */
package unnamed;

public class PlaceholderCallback extends BaseCallback {
    public PlaceholderCallback(DownloadedVideosFragment.DownloadedVideosAdapter downloadedvideosadapter) {
    }

    @Override
    public void onCallback() {
    }
}
