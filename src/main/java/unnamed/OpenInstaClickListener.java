package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

/**
 * Opens the Instagram app, or toasts that it is not installed.
 */
public class OpenInstaClickListener implements View.OnClickListener {
    public final DownloadedVideosFragment2 fragment;

    public OpenInstaClickListener(DownloadedVideosFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A null launch intent means no launchable app exists for that package name.
        Intent launchIntent = InstagramActivity.activity.getPackageManager().getLaunchIntentForPackage(this.fragment.getString(R.string.str_insta_package_name));
        if (launchIntent != null) {
            this.fragment.startActivity(launchIntent);
        } else {
            Toast.makeText(InstagramActivity.activity, this.fragment.getString(R.string.str_insta_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
