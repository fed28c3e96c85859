/*
 * Click listener that looks up the launch intent for the package named in a string resource, using
 * FacebookActivity.activity's package manager, and starts it through the fragment.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

public class OpenFacebookClickListener implements View.OnClickListener {
    public final Fragment helper;

    public OpenFacebookClickListener(Fragment activityHelper) {
        this.helper = activityHelper;
    }

    public void onClick(View view) {
        Intent launchIntentForPackage = FacebookActivity.activity.getPackageManager().getLaunchIntentForPackage(this.helper.getString(R.string.str_fb_package_name));
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, so the else branch shows the not-installed toast.
        if (launchIntentForPackage != null) {
            this.helper.startActivity(launchIntentForPackage);
        } else {
            Toast.makeText(FacebookActivity.activity, this.helper.getString(R.string.str_fb_not_installed), Toast.LENGTH_SHORT).show();
        }
    }
}
