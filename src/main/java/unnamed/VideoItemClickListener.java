package unnamed;

/**
 * Tap on a saved Instagram video row: plays it as VideoClickListener does.
 */
public class VideoItemClickListener extends VideoClickListener {

    public VideoItemClickListener(DownloadedVideosFragment2.VideoListAdapter adapter, int position) {
        super(adapter, position);
    }
}
