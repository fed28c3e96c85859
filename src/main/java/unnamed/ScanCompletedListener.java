package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

/**
 * Result of a completed list's media scan of a file; nothing is done with it.
 */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The adapter and context arguments are not kept.
     */
    public ScanCompletedListener(RecyclerView.Adapter adapter, Context context) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
