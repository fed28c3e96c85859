package unnamed;

import android.os.Environment;

/**
 * Root of the download folders; the TikTok folder is basePath + "/TikTok/".
 */
public class Constants {
    public static String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
