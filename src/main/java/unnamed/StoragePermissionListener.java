package unnamed;

import android.Manifest;
import android.content.Intent;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * The TikTok, Facebook and Instagram tiles of the main menu: asks Dexter for the storage
 * permissions that every download needs, then opens the tile's screen. A permanent denial shows
 * the "Need Permissions" dialog.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {
    public final MainActivity activity;
    public final Class<?> screen;

    public StoragePermissionListener(MainActivity activity, Class<?> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    public void check() {
        Dexter.withActivity(this.activity)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(this)
                .check();
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            this.activity.startActivity(new Intent(this.activity, this.screen));
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.activity.showPermissionDialog();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
