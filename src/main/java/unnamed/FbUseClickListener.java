/*
 * Opens the how-to slides from FacebookFragment's how-to button; the intent is built on the static
 * FacebookActivity.activity, while the fragment is what starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.HowToUseFacebook;

/**
 * How-to button of FacebookFragment: opens the HowToUseFacebook slides.
 */
public class FbUseClickListener implements View.OnClickListener {
    public final FacebookFragment fragment;

    public FbUseClickListener(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.startActivity(new Intent(FacebookActivity.activity, HowToUseFacebook.class));
    }
}
