/*
 * Switches FacebookActivity to its completed tab: the tab images are reset so only the completed
 * one looks selected, then a new DownloadedFragment goes to showFragment.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Completed tab of FacebookActivity: shows the saved Facebook videos.
 * Marks it as the selected tab.
 */
public class FacebookCompletedClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookCompletedClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All three images are set on every click, so only one tab looks selected whichever tab
        // was selected before.
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_selected);
        this.activity.showFragment(new DownloadedFragment());
    }
}
