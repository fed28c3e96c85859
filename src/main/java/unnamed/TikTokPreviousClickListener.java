package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;

/**
 * Previous button of the how-to slides: steps back one slide and hides itself on the first.
 */
public class TikTokPreviousClickListener implements View.OnClickListener {
    public final HowToUseTikTok activity;

    public TikTokPreviousClickListener(HowToUseTikTok activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // At index 0 nothing changes, so the index never goes below zero.
        if (this.activity.currentIndex != 0) {
            --this.activity.currentIndex;
            this.activity.imageView.setImageResource(this.activity.imageResIds[this.activity.currentIndex]);
        }
        this.activity.previousButton.setVisibility(this.activity.currentIndex == 0 ? View.GONE : View.VISIBLE);
    }
}
