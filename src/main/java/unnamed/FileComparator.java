package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the saved Facebook videos newest first, by last-modified time.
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
