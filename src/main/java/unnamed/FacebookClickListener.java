package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Facebook tile of the main menu: once the storage permissions are granted, opens the Facebook
 * screen.
 */
public class FacebookClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FacebookClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new StoragePermissionListener(this.activity, FacebookActivity.class).check();
    }
}
