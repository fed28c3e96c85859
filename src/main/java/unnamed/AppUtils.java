package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check and download folder of the TikTok screen.
 */
public class AppUtils {
    public static String downloadDir;

    /**
     * Sets downloadDir to the TikTok folder under Constants.basePath, the folder the completed list
     * reads.
     */
    public static void init() {
        downloadDir = Constants.basePath + "/TikTok/";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
