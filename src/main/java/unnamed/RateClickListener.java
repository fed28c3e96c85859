package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * Rate tile of the main menu: opens this app's store page in the store app. The rate dialog's
 * button does the same, then remembers in "Rate_As" that the user rated (so the dialog shows no
 * more) and dismisses the dialog.
 */
public class RateClickListener implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;

    public RateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public RateClickListener(Fragment fragment, Dialog dialog) {
        this.activity = fragment.getActivity();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
        if (this.dialog != null) {
            DownloadedFragment.setRateShown(this.activity, false);
            this.dialog.dismiss();
        }
    }
}
