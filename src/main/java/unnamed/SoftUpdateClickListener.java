/*
 * Keeps the update address given at construction and opens it with ACTION_VIEW on every click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * Button of the soft update screen: opens the update url.
 */
public class SoftUpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public SoftUpdateClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // Uri.parse does not validate the address; if no app handles the view intent,
        // startActivity throws.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }
}
