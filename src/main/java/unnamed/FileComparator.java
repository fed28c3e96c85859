package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved videos newest first, by last-modified time: the Facebook list's order, which
 * FileSortComparator and FileDateComparator reuse.
 */
public class FileComparator implements Comparator<File> {
    /**
     * The fragment is the list being sorted; the order does not depend on it.
     */
    public FileComparator(DownloadedFragment fragment) {
    }

    @Override
    public int compare(File first, File second) {
        return Long.compare(second.lastModified(), first.lastModified());
    }
}
