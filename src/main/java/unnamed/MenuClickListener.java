package unnamed;

/**
 * Menu button of a saved Facebook video row: the same share / delete popup as the other lists'
 * rows.
 */
public class MenuClickListener extends VideoAdapter {

    public MenuClickListener(DownloadedFragment.VideoAdapter adapter, int position) {
        super(adapter, position);
    }
}
