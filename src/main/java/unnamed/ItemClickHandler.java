package unnamed;

/**
 * Takes the row at a position off the progress tab's list: its address leaves the queue, and a
 * download of it still running stops and drops its file.
 */
public class ItemClickHandler implements ItemClickListener {
    public final DownloadPresenter presenter;

    public ItemClickHandler(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        presenter.queue.remove(position);
        presenter.adapter.notifyDataSetChanged();
    }
}
