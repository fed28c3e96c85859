package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Download tab of TikTokActivity: shows the TikTok download screen.
 */
public class TikTokDownloadClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokDownloadClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(new VideoDownloadFragment());
    }
}
