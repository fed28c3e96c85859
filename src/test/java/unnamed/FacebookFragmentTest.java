/*
 * Drives the Facebook download screen under Robolectric, from typed text through fetching a post
 * page to saving its video and showing it in the completed tab. Each test starts with the static
 * storage root and download queue reset and a fresh activity whose fragment sits in the
 * fbFragmentFrame slot. The search helper types into the fragment's input, clicks the search icon
 * and drains the main looper. Network tests start a local HttpServer that serves a page carrying a
 * title and an og:video meta tag, plus the video that tag points to.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/** The Facebook search, its link rewrite and its messages, with the progress and completed tabs behind it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookFragmentTest {
    FacebookActivity activity;
    FacebookFragment fragment;

    @Before
    public void setUp() {
        // Points the static storage root at Robolectric's external storage folder, so getFilePath
        // resolves file paths there.
        StoragePaths.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The queue is static and outlives a test, so URLs queued by earlier tests are dropped
        // here.
        ConnectivityUtils.downloadQueue.clear();
        open();
    }

    void open() {
        // setup() takes the activity through create, start and resume; idling then runs the posted
        // fragment transaction before the frame is looked up.
        activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (FacebookFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fbFragmentFrame);
    }

    void search(String text) {
        fragment.urlInput.setText(text);
        fragment.getView().findViewById(R.id.search_image).performClick();
        // Work posted by the click, such as showing a snackbar, runs only when the looper is
        // drained, so assertions come after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 600 times with a 50 ms sleep, about 30 seconds, and drains the main looper
        // on each round so results posted from background threads get delivered; the final assert
        // fails the test on timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    String snackbar() {
        // The snackbar's text view is found by the design library's own id within the activity's
        // views.
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void pastedLinkSavesTheVideoAndTheCompletedTabListsIt() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        serve(server, "/fb/p1", "<title>Post p1</title><meta property=\"og:video\" content=\"" + host + "/v/p1.mp4\"/>");
        serve(server, "/v/p1.mp4", "video");
        server.start();
        try {
            // Robolectric's retriever knows only registered metadata, so a duration of 1000 ms is
            // registered for the path the video will be saved to.
            ShadowMediaMetadataRetriever.addMetadata(ConnectivityUtils.getFilePath(host + "/v/p1.mp4"), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
            // The link is wrapped in other words to check that only the URL is taken from the
            // input.
            search("see " + host + "/fb/p1");
            waitFor(() -> top() instanceof DownloadedFragment);
            assertEquals("Post p1", fragment.pageTitle);
            // The saved file, and so the first completed row, is named after the last path segment
            // of the og:video link.
            assertEquals("p1.mp4", ((DownloadedFragment) top()).adItems.get(0).name);

            // The same link again: the saved file brings the already-downloaded toast.
            ShadowToast.reset();
            search(host + "/fb/p1");
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("This Video is Already Downloaded.", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    static void serve(HttpServer server, String path, String text) {
        server.createContext(path, exchange -> {
            // The header length counts characters, which equals the byte count for the single-byte
            // ASCII bodies served here.
            exchange.sendResponseHeaders(200, text.length());
            exchange.getResponseBody().write(text.getBytes());
            exchange.close();
        });
    }

    Object top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fbFragmentFrame);
    }

    @Test
    public void facebookLinksGoToTheMobileSite() {
        search("Watch https://www.facebook.com/watch/?v=42 now");
        // The www host is rewritten to the mobile host and the surrounding words are dropped.
        assertEquals("https://m.facebook.com/watch/?v=42", fragment.url);
    }

    @Test
    public void emptyOtherAndOfflineGetTheirMessages() {
        search("");
        assertEquals("Please enter a URL to download...", snackbar());
        // A new activity is opened before each case, so each message is read from that case's
        // search alone.
        open();
        search("https://example.com/video/1");
        assertEquals("Please enter a valid URL...", snackbar());
        // With no active network set, the next search must report the lost connection rather than
        // fetch.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        search("https://fb.watch/abc/");
        assertEquals("No internet connection !!", snackbar());
    }

    @Test
    public void extractMatchGivesEmptyWithoutAMatch() {
        // A pattern that finds nothing yields the empty string rather than null.
        assertEquals("", FacebookFragment.extractMatch("no video here", "content=\"(.*?)\""));
    }
}
