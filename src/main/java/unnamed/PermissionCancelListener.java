package unnamed;

import android.content.DialogInterface;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * "Cancel" of the permission dialog: closes it.
 */
public class PermissionCancelListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is not kept.
     */
    public PermissionCancelListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
