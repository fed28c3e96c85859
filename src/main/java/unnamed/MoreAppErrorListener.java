package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;

/**
 * A failed more-apps request changes nothing; the splash goes on to the main menu all the same.
 */
public class MoreAppErrorListener implements Response.ErrorListener {

    /**
     * The activity argument is not kept.
     */
    public MoreAppErrorListener(SplashActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
