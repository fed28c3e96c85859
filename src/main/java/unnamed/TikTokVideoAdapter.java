package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Base of the progress tab's list (AdLoader): the handler of a row's item click, and a row's
 * saved file.
 */
public abstract class TikTokVideoAdapter extends RecyclerView.Adapter<AdLoader.DownloadViewHolder> {
    public ItemClickHandler clickHandler;

    /**
     * A row of the list; item is the file it is saved as.
     */
    public static class VideoViewHolder {
        public final AdItem item;

        public VideoViewHolder(AdItem item) {
            this.item = item;
        }
    }
}
