package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files newest first. The fragment argument is not kept.
 */
public class FileDateComparator implements Comparator<File> {

    public FileDateComparator(DownloadedVideosFragment2 fragment) {
    }

    @Override
    public int compare(File file1, File file2) {
        return Long.compare(file2.lastModified(), file1.lastModified());
    }
}
