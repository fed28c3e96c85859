package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.MainActivity;

/**
 * More apps tile of the main menu: opens the publisher's apps in the store app when there is one,
 * else on the web. The publisher name is a placeholder.
 */
public class MoreAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String publisher = "Placeholder+Publisher";
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher)));
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + publisher)));
        }
    }
}
