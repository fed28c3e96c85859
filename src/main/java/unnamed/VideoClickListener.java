/*
 * Each constructor reads the context and file path of the row at position from one of three
 * adapter kinds. A click turns that path into a content URI through FileProvider. It then starts a
 * video viewer that has read access to the URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

/**
 * Tap on a saved video row: plays the file in a video player through the app's FileProvider.
 */
public class VideoClickListener implements View.OnClickListener {
    public final Context context;
    /**
     * Read once at construction, so a later click opens this path even if the list has changed
     * since.
     */
    public final String path;

    /**
     * position must index a video row: an out-of-range index makes get throw, and a null ad entry
     * makes reading path throw.
     */
    public VideoClickListener(DownloadedVideosFragment.DownloadedVideosAdapter adapter, int position) {
        this.context = adapter.context;
        this.path = adapter.videos.get(position).path;
    }

    public VideoClickListener(DownloadedFragment.VideoAdapter adapter, int position) {
        this.context = adapter.context;
        this.path = adapter.items.get(position).path;
    }

    public VideoClickListener(DownloadedVideosFragment2.VideoListAdapter adapter, int position) {
        this.context = adapter.context;
        this.path = adapter.data.get(position).path;
    }

    @Override
    public void onClick(View view) {
        // The authority must match the FileProvider declared in the manifest.
        Uri uri = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".Provider", new File(this.path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The wildcard video type lets any video player answer; data and type are set together
        // because setting one alone clears the other.
        intent.setDataAndType(uri, "video/*");
        // The viewer can read the content URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.context.startActivity(intent);
    }
}
