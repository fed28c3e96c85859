package unnamed;

import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;

/**
 * The TikTok video addresses queued for the progress tab, and the file each one is saved as.
 */
public class DownloadCache {
    public static ArrayList<String> queue = new ArrayList<>();

    /**
     * The file in the TikTok folder named after the url's last path segment, with ".mp4" added
     * when that has no extension.
     */
    public static String pathFor(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (!name.contains(".")) {
            name = name + ".mp4";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/TikTok/" + name;
    }
}
