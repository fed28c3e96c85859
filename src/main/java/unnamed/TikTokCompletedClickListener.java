/*
 * On click, sets the completed tab image to selected and the other two to unselected, then gives
 * TikTokActivity's showFragment a new DownloadedVideosFragment.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Completed tab of TikTokActivity: shows the saved TikTok videos.
 * Marks it as the selected tab.
 */
public class TikTokCompletedClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokCompletedClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.downloadImage.setImageResource(R.drawable.tab_unselected);
        this.activity.progressImage.setImageResource(R.drawable.tab_unselected);
        this.activity.completedImage.setImageResource(R.drawable.tab_selected);
        // A new fragment is made on every click, so the saved list is built afresh each time the
        // tab is chosen.
        this.activity.showFragment(new DownloadedVideosFragment());
    }
}
