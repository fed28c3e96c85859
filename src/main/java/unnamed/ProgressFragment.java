/*
 * Builds the progress list for one platform. newInstance stores the platform name, and
 * onCreateView inflates the layout and looks up that platform's DownloadPresenter. It then gives
 * the presenter a new ProgressAdapter, attaches that adapter to the list, and calls download once
 * for every queued index.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

/**
 * Progress tab of a platform ("TikTok", "Facebook" or "Instagram"): lists its queued downloads
 * and starts each one not running yet.
 */
public class ProgressFragment extends Fragment {
    /**
     * Name handed to DownloadPresenter.forPlatform; it is set only through newInstance.
     */
    public String platform;

    public static ProgressFragment newInstance(String platform) {
        ProgressFragment fragment = new ProgressFragment();
        fragment.platform = platform;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress, container, false);
        DownloadPresenter presenter = DownloadPresenter.forPlatform(platform);
        // Each onCreateView replaces the presenter's adapter, so the presenter holds the adapter
        // of the list being built now.
        presenter.adapter = new ProgressAdapter(getActivity(), new DownloadAdController(presenter));
        RecyclerView list = view.findViewById(R.id.progress_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(presenter.adapter);
        // The adapter is attached before these calls; indexes run from 0 to queue.size() - 1, and
        // an empty queue makes no call.
        for (int i = 0; i < presenter.queue.size(); i++) {
            presenter.download(i);
        }
        return view;
    }
}
