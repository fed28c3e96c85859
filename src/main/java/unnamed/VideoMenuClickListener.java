/*
 * Handles the row menu of a downloaded-video list: taps on the row button go to the wrapped
 * VideoAdapter, and the popup's delete and share items act on that adapter's file path and parent
 * context. Delete opens a confirmation dialog whose two buttons get their own listeners; share
 * sends the file through a FileProvider URI in a chooser.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.File;

public class VideoMenuClickListener implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    public final VideoAdapter videoAdapter;

    public VideoMenuClickListener(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    /**
     * The Instagram list's row menu button: a tap shows the same popup as the TikTok list's.
     */
    public VideoMenuClickListener(DownloadedVideosFragment2.VideoListAdapter adapter, int position) {
        this.videoAdapter = new VideoAdapter(adapter, position);
    }

    @Override
    public void onClick(View view) {
        this.videoAdapter.onClick(view);
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Each branch, handled or not, returns false.
        switch (menuItem.getItemId()) {
            case R.id.menu_delete:
                // The dialog cannot be cancelled by back presses or outside taps, so the user has
                // to pick one of its two buttons, whose listeners receive this listener and the
                // dialog.
                final Dialog dialog = new Dialog(this.videoAdapter.parent.context);
                dialog.setContentView(R.layout.dialog_delete);
                dialog.setCancelable(false);
                // A transparent window background leaves only the dialog_delete layout's own shape
                // visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                ((Button) dialog.findViewById(R.id.bt_later)).setOnClickListener(new DeleteCancelListener(this, dialog));
                ((Button) dialog.findViewById(R.id.bt_rate)).setOnClickListener(new DeleteConfirmListener(this, dialog));
                return false;
            case R.id.menu_share:
                Context context = this.videoAdapter.parent.context;
                // The authority is the package name plus .Provider; it must match a FileProvider
                // declared in the manifest and the file must lie under its configured paths, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".Provider", new File(this.videoAdapter.path));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.SUBJECT", "share an Video");
                // The share text adds a store link built from this app's package name.
                StringBuilder builder = TextBuilder.of("https://play.google.com/store/apps/details?id=");
                builder.append(this.videoAdapter.parent.context.getPackageName());
                intent.putExtra("android.intent.extra.TEXT", "Video Downloader : " + builder.toString());
                this.videoAdapter.parent.owner.startActivity(Intent.createChooser(intent, "Share File Using!"));
                return false;
            default:
                return false;
        }
    }
}
