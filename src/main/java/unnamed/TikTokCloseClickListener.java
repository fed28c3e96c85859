/*
 * Closes the how-to slides: every click finishes the HowToUseTikTok activity it was built with.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;

/**
 * Close button of the how-to slides: ends the activity.
 */
public class TikTokCloseClickListener implements View.OnClickListener {
    public final HowToUseTikTok activity;

    public TikTokCloseClickListener(HowToUseTikTok activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The slides' activity ends, uncovering whatever screen lies beneath it.
        this.activity.finish();
    }
}
