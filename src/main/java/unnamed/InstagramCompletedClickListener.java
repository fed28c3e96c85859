package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Completed tab: shows the saved Instagram videos.
 */
public class InstagramCompletedClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramCompletedClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new DownloadedVideosFragment2());
    }
}
