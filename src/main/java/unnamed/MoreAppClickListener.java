package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * More apps tile of the main menu: opens the publisher's apps in the store app. The publisher
 * name is a placeholder.
 */
public class MoreAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String publisher = "Placeholder+Publisher";
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
    }
}
