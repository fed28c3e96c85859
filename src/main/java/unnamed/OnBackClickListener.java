package unnamed;

/**
 * Back button of the Instagram completed list: the shared back button under the name the list
 * uses.
 */
public class OnBackClickListener extends BackClickListener {

    public OnBackClickListener(DownloadedVideosFragment2 fragment) {
        super(fragment);
    }
}
