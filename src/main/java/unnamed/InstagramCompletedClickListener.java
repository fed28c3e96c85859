/*
 * On a click, switches the Instagram activity to its completed tab by resetting the three tab
 * icons and showing a fresh DownloadedVideosFragment2.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Completed tab: shows the saved Instagram videos.
 * Marks it as the selected tab.
 */
public class InstagramCompletedClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramCompletedClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only completedImage ends with tab_selected; the download and progress tab listeners set
        // all three icons the same way for their own tab.
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_selected);
        this.activity.showFragment(new DownloadedVideosFragment2());
    }
}
