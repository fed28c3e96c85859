package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Result of a completed list's media scan of a file; it is only logged.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final RecyclerView.Adapter adapter;
    public final Context context;

    public ScanCompletedListener(RecyclerView.Adapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ScanCompleted", path + " " + uri);
    }
}
