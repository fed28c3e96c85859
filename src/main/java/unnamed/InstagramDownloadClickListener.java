package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Download tab: shows a new InstagramDownloadFragment.
 */
public class InstagramDownloadClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramDownloadClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new InstagramDownloadFragment());
    }
}
