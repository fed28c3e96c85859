package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

/**
 * The progress tab's list: one row per queued address of a platform with the file name, the
 * download's progress and a download button (it starts the download again after a failure);
 * a long press deletes the row.
 */
public class ProgressAdapter extends ProgressAdapterBase {
    public final Context context;
    public final DownloadAdController adController;

    public static class DownloadViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
        public final TextView name;
        public final ProgressBar progressBar;
        public final TextView percent;
        public final View button;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.progress_name);
            progressBar = itemView.findViewById(R.id.progress_bar);
            percent = itemView.findViewById(R.id.progress_percent);
            button = itemView.findViewById(R.id.progress_download);
        }
    }

    /**
     * A row of the list; queued is its queued address.
     */
    public static class DownloadRow extends SavedRow {
        public final QueuedVideo queued;

        public DownloadRow(QueuedVideo queued, SavedFile item) {
            super(item);
            this.queued = queued;
        }
    }

    public ProgressAdapter(Context context, DownloadAdController adController) {
        this.context = context;
        this.adController = adController;
        this.clickHandler = new ItemClickHandler(adController.presenter);
    }

    @Override
    public int getItemCount() {
        return adController.presenter.queue.size();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false));
    }

    /**
     * A row whose download is not running shows 0% and an enabled button.
     */
    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadPresenter presenter = adController.presenter;
        String url = presenter.queue.get(position);
        DownloadRow item = new DownloadRow(new QueuedVideo(position, url), new SavedFile(position, presenter.pathFor(url)));
        Integer percent = presenter.progress.get(url);
        holder.name.setText(item.item.name);
        holder.progressBar.setProgress(percent == null ? 0 : percent);
        holder.percent.setText((percent == null ? 0 : percent) + "%");
        holder.button.setEnabled(percent == null);
        holder.button.setOnClickListener(new ActionClickListener(this, holder, item));
        holder.itemView.setOnLongClickListener(new DeleteLongClickListener(this, item, context));
    }
}
