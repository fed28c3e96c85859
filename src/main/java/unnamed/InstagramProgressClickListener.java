package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Progress tab: shows the Instagram download queue.
 */
public class InstagramProgressClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramProgressClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(ProgressFragment.newInstance("Instagram"));
    }
}
