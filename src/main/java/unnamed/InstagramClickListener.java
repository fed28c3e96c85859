package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

/**
 * Instagram tile of the main menu: once the storage permissions are granted, opens the
 * Instagram screen.
 */
public class InstagramClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new StoragePermissionListener(this.activity, InstagramActivity.class).check();
    }
}
