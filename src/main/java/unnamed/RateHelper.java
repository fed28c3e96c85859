package unnamed;

import android.content.Context;

/**
 * The rate dialog's stored flag, the one DownloadedFragment.setRateShown writes.
 */
public class RateHelper {

    /**
     * True until the user has rated (the "checkRateas" flag of "Rate_As" defaults to true).
     */
    public static boolean shouldShowRate(Context context) {
        return context.getSharedPreferences("Rate_As", Context.MODE_PRIVATE).getBoolean("checkRateas", true);
    }
}
