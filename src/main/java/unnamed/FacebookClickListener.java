package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Facebook tile of the main menu: opens the Facebook screen.
 */
public class FacebookClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FacebookClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, FacebookActivity.class));
    }
}
