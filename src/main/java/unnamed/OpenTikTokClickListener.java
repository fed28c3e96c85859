/*
 * On a click, asks the package manager for a launch intent for the package named by
 * str_tiktok_package_name and starts it from the fragment; without one, a short toast shows
 * str_tiktok_not_installed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

/**
 * Open-TikTok button of the completed list: launches the TikTok app, or toasts that it is not
 * installed.
 */
public class OpenTikTokClickListener implements View.OnClickListener {
    public final DownloadedVideosFragment fragment;

    public OpenTikTokClickListener(DownloadedVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The package manager is reached through the static TikTokActivity.activity, which must be
        // set; a null intent means no launchable app has that package.
        Intent launchIntent = TikTokActivity.activity.getPackageManager().getLaunchIntentForPackage(this.fragment.getString(R.string.str_tiktok_package_name));
        if (launchIntent != null) {
            this.fragment.startActivity(launchIntent);
        } else {
            Toast.makeText(TikTokActivity.activity, this.fragment.getString(R.string.str_tiktok_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
