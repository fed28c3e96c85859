/*
 * Switches FacebookActivity back to its download tab: the download image is marked selected, the
 * other two unselected, and a new FacebookFragment goes to showFragment.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Download tab of FacebookActivity: shows a new FacebookFragment.
 * Marks it as the selected tab.
 */
public class FacebookDownloadClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookDownloadClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.downloadImage.setImageResource(R.drawable.tab_selected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        // A new fragment is built on every click rather than reused, so each show of this tab
        // starts from a freshly constructed fragment.
        this.activity.showFragment(new FacebookFragment());
    }
}
