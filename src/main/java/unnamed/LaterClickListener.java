package unnamed;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * "Later" button of the rate dialog: only dismisses the dialog, so it may show again after the
 * next download.
 */
public class LaterClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public LaterClickListener(Fragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
