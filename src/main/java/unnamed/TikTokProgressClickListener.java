/*
 * On click, sets the progress tab image to selected and the other two to unselected, then shows a
 * ProgressFragment for the TikTok platform.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Progress tab of TikTokActivity: shows the TikTok downloads in progress.
 * Marks it as the selected tab.
 */
public class TikTokProgressClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokProgressClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_selected);
        this.activity.completedImage.setImageResource(R.drawable.tab_unselected);
        // Passing "TikTok" makes the fragment look up the TikTok presenter and call download for
        // each queued item once its view is built.
        this.activity.showFragment(ProgressFragment.newInstance("TikTok"));
    }
}
