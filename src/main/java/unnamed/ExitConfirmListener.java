package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.ExitActivity;

/**
 * Exit of the exit screen: closes every screen of the app.
 */
public class ExitConfirmListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitConfirmListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finishAffinity();
    }
}
