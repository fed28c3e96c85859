package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;

/**
 * Next button of the how-to slides: the counterpart of TikTokPreviousClickListener.
 */
public class TikTokNextClickListener implements View.OnClickListener {
    public final HowToUseTikTok activity;

    public TikTokNextClickListener(HowToUseTikTok activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // On the last slide nothing changes, so the index never passes the end of imageResIds.
        if (this.activity.currentIndex < this.activity.imageResIds.length - 1) {
            ++this.activity.currentIndex;
            this.activity.imageView.setImageResource(this.activity.imageResIds[this.activity.currentIndex]);
            this.activity.previousButton.setVisibility(View.VISIBLE);
        }
    }
}
