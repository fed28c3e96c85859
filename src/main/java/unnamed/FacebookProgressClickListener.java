/*
 * Switches FacebookActivity to its progress tab, marking its image selected and the other two
 * unselected, and shows a ProgressFragment made for the "Facebook" platform.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Progress tab of FacebookActivity: shows the Facebook downloads in progress.
 * Marks it as the selected tab.
 */
public class FacebookProgressClickListener implements View.OnClickListener {
    public final FacebookActivity activity;

    public FacebookProgressClickListener(FacebookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_selected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        // The string must match exactly: "Facebook" is the DownloadPresenter case whose queue is
        // ConnectivityUtils.downloadQueue, the list FetchResponseHandler adds to.
        this.activity.showFragment(ProgressFragment.newInstance("Facebook"));
    }
}
