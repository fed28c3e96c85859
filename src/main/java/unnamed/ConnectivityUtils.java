package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Network check, the Facebook download folder and the video addresses queued for the progress
 * tab.
 */
public class ConnectivityUtils {
    public static String folderPath;
    public static ArrayList<String> downloadQueue = new ArrayList<>();

    /**
     * Sets folderPath to the Facebook folder under StoragePaths.rootPath; getFilePath needs it.
     */
    public static void init() {
        folderPath = StoragePaths.rootPath + "/Facebook/";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The file in folderPath named after the url's last path segment, with ".mp4" added when that
     * has no extension.
     */
    public static String getFilePath(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (!name.contains(".")) {
            name = name + ".mp4";
        }
        return folderPath + name;
    }
}
