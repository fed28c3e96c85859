package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * Network check and storage folders of the Instagram screen.
 */
public class NetworkUtils {
    public static String storagePath;
    public static String downloadFolderPath;

    /**
     * Sets the folders: the external storage root and its Instagram folder.
     */
    public static void init() {
        storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        downloadFolderPath = storagePath + "/Instagram/";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
