/*
 * Handles a tap on a download row's button by disabling that button and asking the adapter
 * controller's presenter to download the queued item at the row's position.
 */
package unnamed;

import android.view.View;

public class ActionClickListener implements android.view.View.OnClickListener {
    public final ProgressAdapter adapter;
    public final ProgressAdapter.DownloadViewHolder holder;
    public final ProgressAdapter.DownloadRow item;

    public ActionClickListener(ProgressAdapter adapter, ProgressAdapter.DownloadViewHolder holder, ProgressAdapter.DownloadRow item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Disabled before the request so further taps on this button stop reaching this listener;
        // nothing here enables it again.
        holder.button.setEnabled(false);
        adapter.adController.presenter.download(item.queued.position);
    }
}
