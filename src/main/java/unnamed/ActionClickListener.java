package unnamed;

import android.view.View;

public class ActionClickListener implements android.view.View.OnClickListener {
    public final AdLoader adapter;
    public final AdLoader.DownloadViewHolder holder;
    public final AdLoader.AdLoaderListener item;

    public ActionClickListener(AdLoader adapter, AdLoader.DownloadViewHolder holder, AdLoader.AdLoaderListener item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Disabled before the download call so further taps on this row cannot request the same
        // download again.
        holder.button.setEnabled(false);
        ((DownloadPresenter) ((DownloadAdController) adapter.adController).presenter).download(((VideoItem) item.adItem).position);
    }
}
