package unnamed;

import java.io.File;

/**
 * The file a row of the progress tab is saved as: its position in the list, path and name.
 */
public class SavedFile {
    public final int position;
    public final String path;
    public final String name;

    public SavedFile(int position, String path) {
        this.position = position;
        this.path = path;
        this.name = new File(path).getName();
    }
}
