package unnamed;

import android.net.Uri;
import android.os.Environment;

import java.util.ArrayList;

/**
 * The Instagram video addresses queued for the progress tab and the file each one is saved as;
 * the saved files waiting for their interstitial to close; the completed tab's rate flag.
 */
public class AdManager {
    public static ArrayList<String> downloadQueue = new ArrayList<>();
    public static ArrayList<String> itemList = new ArrayList<>();
    public static boolean listChanged;
    public static boolean shouldShowRateDialog;

    /**
     * The file in the Instagram folder named after the url's last path segment, with ".mp4" added
     * when that has no extension.
     */
    public static String getFilePath(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (!name.contains(".")) {
            name = name + ".mp4";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Instagram/" + name;
    }
}
