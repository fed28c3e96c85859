/*
 * Builds a plain-text ACTION_SEND intent that carries this app's store link, and starts it through
 * a chooser.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * Share tile of the main menu: sends this app's store link through a chooser.
 */
public class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The package name is read from the running app, so the link follows the installed package
        // id.
        intent.putExtra(Intent.EXTRA_TEXT, "Video Downloader : https://play.google.com/store/apps/details?id=" + this.activity.getPackageName());
        // The chooser makes the system show the app picker even when a default share app exists.
        this.activity.startActivity(Intent.createChooser(intent, "Share App Using!"));
    }
}
