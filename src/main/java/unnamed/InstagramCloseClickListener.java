/*
 * On a click, finishes the HowToUseInstagram activity, so the screen beneath it shows again.
 */
package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;

/**
 * Closes the how-to slides.
 */
public class InstagramCloseClickListener implements View.OnClickListener {
    public final HowToUseInstagram activity;

    public InstagramCloseClickListener(HowToUseInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
