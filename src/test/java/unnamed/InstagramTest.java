/*
 * Exercises the Instagram screens under Robolectric: pasting and searching a link, queueing and
 * downloading its video, the completed list, and the how-to slides. A local HttpServer with one
 * handler stands in for the web: /instagram/p/1 is a post page whose og:video points to POSTED,
 * paths under /v/ return the video bytes, and anything else is a 404. setUp clears the static
 * download queue, swaps in a fresh ad host and builds the activity, and tearDown stops the server.
 * top() finds the fragment that currently fills the tab frame, and search types into that
 * fragment's field and clicks its search icon.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Instagram: search, progress, completed list and how-to slides. */
@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * The link the stub post page advertises as its video; the first test checks it reaches the
     * queue unchanged.
     */
    static final String POSTED = "http://videos.stub.test/instagram/1.mp4";
    /**
     * 3000 zero bytes served for /v/ paths and compared with the saved file afterwards.
     */
    final byte[] video = new byte[3000];
    HttpServer server;
    InstagramActivity activity;

    @Before
    public void setUp() throws Exception {
        // /instagram/p/1 is a post page, /v/ serves the video; anything else is unknown
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The path is matched in order: /v/ first, then the single known post page, otherwise
            // no body.
            byte[] body = path.startsWith("/v/") ? video : path.equals("/instagram/p/1")
                    ? ("<title>p</title><meta property=\"og:video\" content=\"" + POSTED + "\"/>").getBytes() : null;
            // A length of -1 sends no body with the 404, while 200 declares the exact byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        AdManager.downloadQueue.clear();
        TikTokTest.forgetFileProviderRoots();
        // The ad host is replaced with an InterstitialAd built on a null context before the
        // activity starts.
        SplashActivity.adHost = new InterstitialAd(null);
        activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 3000 rounds, each moving the main looper's clock 20 ms ahead and sleeping
        // 10 ms of real time, so both delayed posts and background threads make progress; the
        // assert fails on timeout.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The fragment shown last in the tab frame (Glide adds one of its own outside it). */
    Fragment top() {
        Fragment top = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Later entries overwrite earlier ones, so the fragment added last to the frame wins,
            // and the result is null if none matches.
            top = f.getId() == R.id.instaFragmentFrame ? f : top;
        }
        return top;
    }

    void search(String text) {
        ((TextView) top().getView().findViewById(R.id.post_url)).setText(text);
        top().getView().findViewById(R.id.search_image).performClick();
        idle();
    }

    @Test
    public void pastedLinkIsFetchedAndItsVideoQueued() throws Exception {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "see " + url("/instagram/p/missing") + " now"));
        // The paste button fills post_url from the clipboard, and search then submits whatever the
        // field holds.
        activity.findViewById(R.id.pasteRl).performClick();
        search(((TextView) activity.findViewById(R.id.post_url)).getText().toString());
        // the link alone is fetched; an unknown post gets the failure message
        assertEquals(url("/instagram/p/missing"), ((InstagramDownloadFragment) top()).postUrl);
        // The fetch of an unknown post ends with a 404, and the toast arrives from background
        // work, so it is awaited.
        waitUntil(() -> "Something went wrong...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AdManager.downloadQueue.isEmpty());

        search(url("/instagram/p/1"));
        // A known post page is parsed for its og:video link, which is queued before the progress
        // tab opens.
        waitUntil(() -> top() instanceof ProgressFragment);
        assertEquals(POSTED, AdManager.downloadQueue.get(0));
    }

    @Test
    public void extractGroupGivesEmptyWithoutAMatch() {
        assertEquals("", InstagramDownloadFragment.extractGroup("no video", "content=\"(.*?)\""));
    }

    @Test
    public void savedVideoIsNotQueuedAgain() throws Exception {
        String url = "http://videos.stub.test/i/2.mp4";
        // The file is created at the same path getFilePath gives for the URL, so an empty file is
        // enough to count as saved.
        File file = new File(AdManager.getFilePath(url));
        file.getParentFile().mkdirs();
        file.createNewFile();
        ((InstagramDownloadFragment) top()).downloadMedia(url);
        assertEquals("This Video is Already Downloaded.", ShadowToast.getTextOfLatestToast());
        assertTrue(AdManager.downloadQueue.isEmpty());
    }

    @Test
    public void queuedVideoIsSavedThenCompletedTabAndRateDialogShow() throws Exception {
        String url = url("/v/3.mp4");
        AdManager.downloadQueue.add(url);
        // progressLayout is static on the activity; clicking it opens the progress tab, which
        // works through the queue.
        InstagramActivity.progressLayout.performClick();
        waitUntil(() -> top() instanceof DownloadedVideosFragment2);
        assertArrayEquals(video, Files.readAllBytes(new File(AdManager.getFilePath(url)).toPath()));
        // The latest dialog holds bt_later, so the rate dialog was shown and its flag then
        // cleared.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_later));
        assertFalse(AdManager.shouldShowRateDialog);
    }

    @Test
    public void completedListShowsRowsAndTapPlays() throws Exception {
        InstagramActivity.completedLayout.performClick();
        idle();
        // With no saved files the completed tab shows its empty-state view.
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.tv_no_data).getVisibility());

        File file = new File(NetworkUtils.storagePath + "/Instagram/clip.mp4");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // A duration of 65000 ms is registered so the row can show it; 65 seconds is one minute
        // five, shown as 1:05.
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        // A newer file with no duration (a partial download) is left out; the scan goes on.
        File partial = new File(file.getParentFile(), "partial.mp4");
        partial.createNewFile();
        // The partial file is made one minute newer than the clip.
        partial.setLastModified(file.lastModified() + 60_000);
        InstagramActivity.completedLayout.performClick();
        idle();
        RecyclerView list = top().getView().findViewById(R.id.gridview);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_filename)).getText().toString());
        // 2048 bytes divided by 1024 gives 2.0 KB.
        assertEquals("2.0 KB", ((TextView) row.findViewById(R.id.tv_filesize)).getText().toString());
        assertEquals("1:05", ((TextView) row.findViewById(R.id.txtduration)).getText().toString());

        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals(activity.getPackageName() + ".Provider", play.getData().getAuthority());

        top().getView().findViewById(R.id.open_insta).performClick();
        // With no Instagram app in Robolectric's package manager, the open button shows the
        // not-installed toast.
        assertEquals(activity.getString(R.string.str_insta_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void slidesStepByTapAndSwipeAndClose() {
        HowToUseInstagram slides = Robolectric.buildActivity(HowToUseInstagram.class).setup().get();
        // The previous button is hidden on the first slide.
        assertEquals(View.GONE, slides.previousButton.getVisibility());
        for (int i = 0; i < 4; i++) {
            slides.nextButton.performClick();
        }
        // After four taps on next, the index is 3.
        assertEquals(3, slides.currentIndex);
        assertEquals(View.VISIBLE, slides.previousButton.getVisibility());

        // a right swipe is "previous"
        long t = 0;
        // Down at x 100, a move to 200 and up at 300 make a 200-pixel rightward drag along one
        // row.
        slides.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 100, 0));
        assertEquals(2, slides.currentIndex);

        slides.closeButton.performClick();
        // The close button finishes the slides activity.
        assertTrue(slides.isFinishing());
    }
}
