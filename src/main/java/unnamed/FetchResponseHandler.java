/*
 * Handles the request for one pasted Facebook link: onStart shows the fragment's progress dialog
 * and onFinish hides it, after onSuccess or onFailure has run. On success the body is read as
 * text, the title and og:video address are pulled out by regex, and the address is added to
 * ConnectivityUtils.downloadQueue before the progress tab is clicked; an address whose file
 * already exists is only reported.
 */
package unnamed;

import android.widget.Toast;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

import cz.msebera.android.httpclient.Header;

/**
 * Handles the page fetched for a pasted Facebook link: takes its title and video address and
 * queues the video for the progress tab, as the other two screens do.
 */
public class FetchResponseHandler extends AsyncHttpResponseHandler {
    public final FacebookFragment fragment;

    public FetchResponseHandler(FacebookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        FacebookFragment.showProgressDialog(this.fragment);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The bytes are decoded with the platform's default charset.
        String page = new String(responseBody);
        FacebookFragment.setPageTitle(this.fragment, FacebookFragment.extractMatch(page, "<title>(.*?)</title>"));
        this.fragment.mediaUrl = FacebookFragment.extractMatch(page, "property=\"og:video\" content=\"(.*?)\"");
        // A page without a video address has nothing to queue.
        if (this.fragment.mediaUrl.isEmpty()) {
            Toast.makeText(FacebookActivity.activity, "Something went wrong...", Toast.LENGTH_LONG).show();
            return;
        }
        File folder = new File(ConnectivityUtils.folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Duplicates are found by file path: an address ending in /abc maps to Facebook/abc.mp4,
        // and if that file exists nothing is queued.
        if (!new File(ConnectivityUtils.getFilePath(this.fragment.mediaUrl)).exists()) {
            ConnectivityUtils.downloadQueue.add(this.fragment.mediaUrl);
            // Clicking the progress tab shows the queue that now holds the new address.
            FacebookActivity.progressLayout.performClick();
        } else {
            Toast.makeText(FacebookActivity.activity, "This Video is Already Downloaded.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(FacebookActivity.activity, "Something went wrong...", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish() {
        FacebookFragment.hideProgressDialog(this.fragment);
    }
}
