package unnamed;

import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.ExitActivity;

/**
 * Cancel of the exit screen: back to the main menu.
 */
public class ExitCancelListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitCancelListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
