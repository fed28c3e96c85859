package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.HowToUseFacebook;

/**
 * Click listener for the "Next" button: the counterpart of PreviousImageClickListener.
 */
public class FacebookNextClickListener implements View.OnClickListener {
    public final HowToUseFacebook activity;

    public FacebookNextClickListener(HowToUseFacebook activity) {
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
