package unnamed;

import android.widget.Toast;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the page fetched for a pasted Instagram link: its og:video address goes to
 * downloadMedia. The progress dialog shows while the fetch runs.
 */
public class SearchResponseHandler extends AsyncHttpResponseHandler {
    public final InstagramDownloadFragment fragment;

    public SearchResponseHandler(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        InstagramDownloadFragment.showProgress(this.fragment);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String videoUrl = InstagramDownloadFragment.extractGroup(new String(responseBody), "property=\"og:video\" content=\"(.*?)\"");
        // A page without a video address has nothing to download.
        if (videoUrl.isEmpty()) {
            Toast.makeText(InstagramActivity.activity, "Something went wrong...", Toast.LENGTH_LONG).show();
            return;
        }
        this.fragment.downloadMedia(videoUrl);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(InstagramActivity.activity, "Something went wrong...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        InstagramDownloadFragment.hideProgress(this.fragment);
    }
}
