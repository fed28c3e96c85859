package unnamed;

import android.app.Dialog;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * "Don't show again" of the optional update dialog: remembers the choice and closes the dialog.
 */
public class DontShowAgainListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public DontShowAgainListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.prefs.setUpdateShown(true);
        this.dialog.dismiss();
    }
}
