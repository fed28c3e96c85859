/*
 * Click listener that dismisses its dialog, turns off ads in the activity's app-open manager and
 * then opens the stored URL with an ACTION_VIEW intent.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

public class OpenUrlClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final String url;

    public OpenUrlClickListener(MainActivity activity, Dialog dialog, String str) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = str;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.appOpenManager.setAdDisabled(true);
        // Uri.parse does not validate the string, and startActivity throws
        // ActivityNotFoundException if no app handles the URI.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
    }
}
