package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.util.ArrayList;

/**
 * Menu button of a saved video row: shows the share / delete popup for the video at position,
 * handled by VideoMenuClickListener.
 */
public class VideoAdapter implements View.OnClickListener {
    public final Parent parent;
    public final int position;
    public final String path;

    public VideoAdapter(DownloadedVideosFragment.DownloadedVideosAdapter adapter, int position) {
        this.parent = new Parent(adapter.context, adapter.owner, adapter, adapter.videos);
        this.position = position;
        this.path = adapter.videos.get(position).path;
    }

    public VideoAdapter(DownloadedVideosFragment2.VideoListAdapter adapter, int position) {
        this.parent = new Parent(adapter.context, adapter.owner, adapter, adapter.data);
        this.position = position;
        this.path = adapter.data.get(position).path;
    }

    public VideoAdapter(DownloadedFragment.VideoAdapter adapter, int position) {
        this.parent = new Parent(adapter.context, adapter.owner, adapter, adapter.items);
        this.position = position;
        this.path = adapter.items.get(position).path;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(this.parent.context, view);
        popup.inflate(R.menu.menu_video);
        popup.setOnMenuItemClickListener(new VideoMenuClickListener(this));
        popup.show();
    }

    /**
     * The list a row belongs to: its context, the fragment that shows it, the adapter and its
     * items (null entries are ad rows).
     */
    public static class Parent {
        public final Context context;
        public final Fragment owner;
        public final RecyclerView.Adapter adapter;
        public final ArrayList<?> list;

        public Parent(Context context, Fragment owner, RecyclerView.Adapter adapter, ArrayList<?> list) {
            this.context = context;
            this.owner = owner;
            this.adapter = adapter;
            this.list = list;
        }
    }
}
