package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the delete dialog: closes it and keeps the video.
 */
public class DeleteCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public DeleteCancelListener(VideoMenuClickListener listener, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
