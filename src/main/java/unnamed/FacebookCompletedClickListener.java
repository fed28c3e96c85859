package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Completed tab of FacebookActivity: shows the saved Facebook videos.
 */
public class FacebookCompletedClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookCompletedClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new DownloadedFragment());
    }
}
