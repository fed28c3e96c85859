package unnamed;

/**
 * Orders the saved TikTok videos as FileComparator does, newest first. The fragment argument is
 * not kept.
 */
public class FileSortComparator extends FileComparator {

    public FileSortComparator(DownloadedVideosFragment fragment) {
        super(null);
    }
}
