package unnamed;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Downloads the queued addresses of one platform into its folder, posting the progress to the
 * list shown last. One per platform, so a download runs on while the tab is shown again.
 */
public class DownloadPresenter {
    public static HashMap<String, DownloadPresenter> presenters = new HashMap<>();
    public final String platform;
    public final ArrayList<String> queue;
    /** Percent done of the downloads running, by address. */
    public final HashMap<String, Integer> progress = new HashMap<>();
    public ProgressAdapter adapter;

    public DownloadPresenter(String platform) {
        this.platform = platform;
        if (platform.equals("TikTok")) {
            queue = DownloadCache.queue;
        } else if (platform.equals("Facebook")) {
            queue = ConnectivityUtils.downloadQueue;
        } else {
            queue = AdManager.downloadQueue;
        }
    }

    public static DownloadPresenter forPlatform(String platform) {
        if (!presenters.containsKey(platform)) {
            presenters.put(platform, new DownloadPresenter(platform));
        }
        return presenters.get(platform);
    }

    public String pathFor(String url) {
        if (platform.equals("TikTok")) {
            return DownloadCache.pathFor(url);
        } else if (platform.equals("Facebook")) {
            return ConnectivityUtils.getFilePath(url);
        }
        return AdManager.getFilePath(url);
    }

    /**
     * Starts the download of the address at position unless it is already running.
     */
    public void download(int position) {
        String url = queue.get(position);
        if (!progress.containsKey(url)) {
            progress.put(url, 0);
            new DownloadTask(this, url).execute();
        }
    }

    /**
     * A saved file is scanned and the platform's rate flag set; the list then opens it in the
     * completed tab.
     */
    public void saved(String url) {
        String path = pathFor(url);
        MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, new ScanCompletedListener(adapter, adapter.context));
        if (platform.equals("TikTok")) {
            AppState.showRateDialog = true;
        } else if (platform.equals("Facebook")) {
            RateState.showRate = true;
        } else {
            AdManager.shouldShowRateDialog = true;
        }
        adapter.adController.open(new SavedFile(queue.indexOf(url), path));
    }

    /**
     * Copies the address into its file; a failed download leaves no file and its row ready for
     * another try, and a row deleted meanwhile stops it.
     */
    public static class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        public final DownloadPresenter presenter;
        public final String url;
        public final File file;

        public DownloadTask(DownloadPresenter presenter, String url) {
            this.presenter = presenter;
            this.url = url;
            this.file = new File(presenter.pathFor(url));
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                long length = connection.getContentLength();
                file.getParentFile().mkdirs();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1 && presenter.queue.contains(url)) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (length > 0) {
                        publishProgress((int) (done * 100 / length));
                    }
                }
                out.close();
                in.close();
                if (count != -1) {
                    file.delete();
                }
                return count == -1;
            } catch (IOException e) {
                file.delete();
                return false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            presenter.progress.put(url, values[0]);
            presenter.adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Boolean saved) {
            presenter.progress.remove(url);
            if (presenter.queue.contains(url)) {
                if (saved) {
                    presenter.saved(url);
                } else {
                    Toast.makeText(presenter.adapter.context, "Download Failed !!", Toast.LENGTH_LONG).show();
                }
            }
            presenter.adapter.notifyDataSetChanged();
        }
    }
}
