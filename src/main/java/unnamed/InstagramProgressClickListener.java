/*
 * On a click, switches the Instagram activity to its progress tab, showing a ProgressFragment made
 * for the Instagram platform.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Progress tab: shows the Instagram download queue.
 * Marks it as the selected tab.
 */
public class InstagramProgressClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramProgressClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The icons are updated before the fragment is shown, in the same order as the other two
        // tab listeners.
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_selected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        // newInstance receives the platform name "Instagram", which picks the platform the
        // progress fragment is made for.
        this.activity.showFragment(ProgressFragment.newInstance("Instagram"));
    }
}
