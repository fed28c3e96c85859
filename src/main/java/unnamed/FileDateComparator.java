package unnamed;

/**
 * Orders the saved Instagram videos as FileComparator does, newest first. The fragment argument
 * is not kept.
 */
public class FileDateComparator extends FileComparator {

    public FileDateComparator(DownloadedVideosFragment2 fragment) {
        super(null);
    }
}
