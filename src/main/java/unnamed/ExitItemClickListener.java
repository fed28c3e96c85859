package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.ExitActivity;

/**
 * An app of the exit screen's grid: opens its store link. The adapter holds the application
 * context, so the intent starts a new task.
 */
public class ExitItemClickListener implements View.OnClickListener {
    public final ExitActivity.ExitAdapter adapter;
    public final int position;

    public ExitItemClickListener(ExitActivity.ExitAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.adapter.items.get(this.position).link));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
