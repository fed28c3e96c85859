package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Paste button of the download screens: puts the clipboard's text into the screen's link field.
 */
public class PasteClickListener implements View.OnClickListener {
    public final TextView linkView;

    public PasteClickListener(VideoDownloadFragment fragment) {
        this.linkView = VideoDownloadFragment.getPostUrlText(fragment);
    }

    public PasteClickListener(FacebookFragment fragment) {
        this.linkView = FacebookFragment.getUrlInput(fragment);
    }

    public PasteClickListener(InstagramDownloadFragment fragment) {
        this.linkView = InstagramDownloadFragment.getPostUrlView(fragment);
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard leaves the field as it is.
        if (clip != null && clip.getItemCount() > 0) {
            this.linkView.setText(clip.getItemAt(0).coerceToText(view.getContext()));
        }
    }
}
