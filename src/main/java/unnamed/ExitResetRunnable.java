package unnamed;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * Ends the 2 s wait for the second back press on the main menu.
 */
public class ExitResetRunnable implements Runnable {
    public final MainActivity activity;

    public ExitResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
