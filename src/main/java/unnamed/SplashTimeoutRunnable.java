/*
 * Moves from the splash to the main menu; the test expects this between 2.9 and 3.1 seconds after
 * setup.
 */
package unnamed;

import android.content.Intent;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;

/**
 * Leaves the splash for the main menu.
 */
public class SplashTimeoutRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashTimeoutRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        // Finishing removes the splash, so back from the menu cannot return to it.
        this.activity.finish();
    }
}
