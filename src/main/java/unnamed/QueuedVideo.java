package unnamed;

/**
 * The queued address of a row of the progress tab, with its position in the list.
 */
public class QueuedVideo {
    public final int position;
    public final String url;

    public QueuedVideo(int position, String url) {
        this.position = position;
        this.url = url;
    }
}
