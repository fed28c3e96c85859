/*
 * Keeps the HowToUseFacebook activity it is given and finishes it on each click;
 * FbUseClickListener is what opens that activity from FacebookFragment.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.HowToUseFacebook;

/**
 * Close button of the how-to slides: ends the activity.
 */
public class FacebookCloseClickListener implements View.OnClickListener {
    public final HowToUseFacebook activity;

    public FacebookCloseClickListener(HowToUseFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
