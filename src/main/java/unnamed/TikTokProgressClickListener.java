package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Progress tab of TikTokActivity: shows the TikTok downloads in progress.
 */
public class TikTokProgressClickListener implements View.OnClickListener {
    public final TikTokActivity activity;

    public TikTokProgressClickListener(TikTokActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showFragment(ProgressFragment.newInstance("TikTok"));
    }
}
