// Stand-in for the Google Mobile Ads SDK: argument checks and logging of the ad loader.
package unnamed;

import android.util.Log;

public class AdHelper {

    public static void checkNotNull(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
