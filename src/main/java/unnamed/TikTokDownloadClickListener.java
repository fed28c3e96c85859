/*
 * On click, sets the download tab image to selected and the progress and completed images to
 * unselected, then shows a new VideoDownloadFragment.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Download tab of TikTokActivity: shows the TikTok download screen.
 * Marks it as the selected tab.
 */
public class TikTokDownloadClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokDownloadClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.downloadImage.setImageResource(R.drawable.tab_selected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        // A new instance is created on every click, so the download screen starts from a fresh
        // fragment each time.
        this.activity.showFragment(new VideoDownloadFragment());
    }
}
