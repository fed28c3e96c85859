package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.ExitActivity;

/**
 * The promoted app on top of the exit screen: opens its store link.
 */
public class AppPromoClickListener implements View.OnClickListener {
    public final ExitActivity activity;
    public final AppInfo app;

    public AppPromoClickListener(ExitActivity activity, AppInfo app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.app.link)));
    }
}
