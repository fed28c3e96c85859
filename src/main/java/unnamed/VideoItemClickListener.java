package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Plays the video of a completed-list row in a video player, through this app's FileProvider.
 */
public class VideoItemClickListener implements View.OnClickListener {
    public final DownloadedVideosFragment2.VideoListAdapter adapter;
    public final int position;

    public VideoItemClickListener(DownloadedVideosFragment2.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Context context = this.adapter.context;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".Provider", new File(this.adapter.data.get(this.position).path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
