package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;

/**
 * Click listener for the "Next" button: shows the next slide and the "Previous" button. On the
 * last slide nothing changes.
 */
public class InstagramNextClickListener implements View.OnClickListener {
    public final HowToUseInstagram activity;

    public InstagramNextClickListener(HowToUseInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentIndex < this.activity.imageResIds.length - 1) {
            ++this.activity.currentIndex;
            this.activity.imageView.setImageResource(this.activity.imageResIds[this.activity.currentIndex]);
            this.activity.previousButton.setVisibility(View.VISIBLE);
        }
    }
}
