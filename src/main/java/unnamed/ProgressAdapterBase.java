package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the progress tab's list (ProgressAdapter): the handler of a row's item click, and a row's
 * saved file.
 */
public abstract class ProgressAdapterBase extends RecyclerView.Adapter<ProgressAdapter.DownloadViewHolder> {
    public ItemClickHandler clickHandler;

    /**
     * A row of the list; item is the file it is saved as.
     */
    public static class SavedRow {
        public final SavedFile item;

        public SavedRow(SavedFile item) {
            this.item = item;
        }
    }
}
