/*
 * On a click, switches the Instagram activity to its download tab, building a new
 * InstagramDownloadFragment each time rather than reusing one.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Download tab: shows a new InstagramDownloadFragment.
 * Marks it as the selected tab.
 */
public class InstagramDownloadClickListener implements View.OnClickListener {
    public final InstagramActivity activity;

    public InstagramDownloadClickListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All three icons are set on every click, so whichever tab was selected before is cleared
        // without having to track it.
        this.activity.downloadImage.setImageResource(R.drawable.tab_selected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        this.activity.showFragment(new InstagramDownloadFragment());
    }
}
