/*
 * On a long press of a download row, asks the user to confirm deleting the video named by the last
 * path segment of the row's queued URL. The confirm button receives this listener wrapped in a
 * DialogClickListener, whose public fields give it the row, context and adapter.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import android.support.v7.app.AlertDialog;

public class DeleteLongClickListener implements android.view.View.OnLongClickListener {
    public final ProgressAdapter.DownloadRow holder;
    public final Context context;
    public final ProgressAdapter adapter;

    public DeleteLongClickListener(ProgressAdapter adapter, ProgressAdapter.DownloadRow holder, Context context) {
        this.adapter = adapter;
        this.holder = holder;
        this.context = context;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        Uri videoData = Uri.parse(holder.queued.url);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The file name fills the argument of the delete_title format string, e.g. a URL ending in
        // /clip.mp4 gives clip.mp4.
        String message = context.getString(R.string.delete_title, videoData.getLastPathSegment());
        // the dialog message is set on the builder
        builder.setMessage(message);
        builder.setPositiveButton(R.string.delete, new DialogClickListener(this));
        // A null cancel listener means that button only dismisses the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
        // Returning true consumes the long press.
        return true;
    }
}
