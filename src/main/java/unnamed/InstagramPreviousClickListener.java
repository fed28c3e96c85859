package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;

/**
 * Click listener for the "Previous" button: shows the slide before, and hides the button on the
 * first slide.
 */
public class InstagramPreviousClickListener implements View.OnClickListener {
    public final HowToUseInstagram activity;

    public InstagramPreviousClickListener(HowToUseInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentIndex != 0) {
            --this.activity.currentIndex;
            this.activity.imageView.setImageResource(this.activity.imageResIds[this.activity.currentIndex]);
        }
        this.activity.previousButton.setVisibility(this.activity.currentIndex == 0 ? View.GONE : View.VISIBLE);
    }
}
