package unnamed;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Delete button of the delete dialog: deletes the video file, drops its row from the list, has
 * the media scanner forget the file and closes the dialog.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final VideoMenuClickListener listener;
    public final Dialog dialog;

    public DeleteConfirmListener(VideoMenuClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        VideoAdapter row = this.listener.videoAdapter;
        File file = new File(row.path);
        file.delete();
        row.parent.list.remove(row.position);
        row.parent.adapter.notifyDataSetChanged();
        if (row.parent.adapter instanceof DownloadedVideosFragment.DownloadedVideosAdapter) {
            ((DownloadedVideosFragment.DownloadedVideosAdapter) row.parent.adapter).scanFile(row.parent.context, file);
        } else if (row.parent.adapter instanceof DownloadedFragment.VideoAdapter) {
            ((DownloadedFragment.VideoAdapter) row.parent.adapter).scanMedia(row.parent.context, file);
        } else {
            ((DownloadedVideosFragment2.VideoListAdapter) row.parent.adapter).scanFile(row.parent.context, file);
        }
        this.dialog.dismiss();
    }
}
