package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * TikTok tile of the main menu: once the storage permissions are granted, opens the TikTok
 * screen. The how-to button of the TikTok download screen: opens the how-to slides.
 */
public class TikTokClickListener implements View.OnClickListener {
    public MainActivity activity;
    public VideoDownloadFragment fragment;

    public TikTokClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public TikTokClickListener(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment != null) {
            this.fragment.startActivity(new Intent(TikTokActivity.activity, HowToUseTikTok.class));
            return;
        }
        new StoragePermissionListener(this.activity, TikTokActivity.class).check();
    }
}
