/*
 * On a click, starts the HowToUseInstagram activity from the given Instagram download fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Opens the how-to slides.
 */
public class InstaUseClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public InstaUseClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The intent's context comes from the static InstagramActivity.activity, which must
        // already be set when a click arrives.
        this.fragment.startActivity(new Intent(InstagramActivity.activity, HowToUseInstagram.class));
    }
}
