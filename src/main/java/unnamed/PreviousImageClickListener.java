package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.HowToUseFacebook;

/**
 * Click listener for the "Previous" button
 * Decrements the current image index and updates the ImageView with the corresponding drawable resource
 */
public class PreviousImageClickListener implements View.OnClickListener {
	public final HowToUseFacebook activity;

	public PreviousImageClickListener(HowToUseFacebook facebook) {
		this.activity = facebook;
	}

	@Override
	public void onClick(View view) {
		// At index 0 nothing changes, so the index never goes below zero.
		if (this.activity.currentIndex != 0) {
			--this.activity.currentIndex;
			this.activity.imageView.setImageResource(this.activity.imageResIds[this.activity.currentIndex]);
		}

		// Visibility is refreshed on every click, so the button is hidden whenever index 0 is
		// shown.
		ImageView previousButton = this.activity.previousButton;
		if (this.activity.currentIndex == 0) {
			previousButton.setVisibility(View.GONE);
		} else {
			previousButton.setVisibility(View.VISIBLE);
		}

	}
}
