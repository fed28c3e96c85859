package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Progress tab of FacebookActivity: shows the Facebook downloads in progress.
 */
public class FacebookProgressClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookProgressClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(ProgressFragment.newInstance("Facebook"));
    }
}
