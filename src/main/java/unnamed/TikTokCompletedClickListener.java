package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Completed tab of TikTokActivity: shows the saved TikTok videos.
 */
public class TikTokCompletedClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokCompletedClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new DownloadedVideosFragment());
    }
}
