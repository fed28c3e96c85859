package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Download tab of FacebookActivity: shows a new FacebookFragment.
 */
public class FacebookDownloadClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookDownloadClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new FacebookFragment());
    }
}
