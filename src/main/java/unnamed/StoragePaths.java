package unnamed;

import android.os.Environment;

/**
 * Root of the download folders; the Facebook folder is rootPath + "/Facebook/".
 */
public class StoragePaths {
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
