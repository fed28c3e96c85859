package unnamed;

import android.app.Dialog;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * Cancel of the optional update dialog: closes it.
 */
public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * The activity argument is not kept.
     */
    public DialogCancelListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
