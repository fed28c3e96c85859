/*
 * Tests the TikTok progress tab, which downloads the static DownloadCache queue into the platform
 * folder and hands over to the completed tab. A local HttpServer sends each body of 100000 bytes
 * in two halves, flushing after the first. Under /slow/ it holds the second half until the release
 * latch opens, and under /flaky/ it fails the first request with a 404. setUp resets the queue and
 * the ad flag, builds the activity and installs a loaded interstitial as the ad host. tearDown
 * opens the latch before stopping the server so a held handler can finish.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;

import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The progress tab downloads the queue into the platform folder. */
@RunWith(RobolectricTestRunner.class)
public class ProgressFragmentTest {
    private final byte[] video = new byte[100000];
    private HttpServer server;
    /**
     * Only incremented for /flaky/ paths, because the && short-circuits for every other path.
     */
    private int requests;
    private final CountDownLatch release = new CountDownLatch(1);
    private TikTokActivity activity;

    @Before
    public void setUp() throws Exception {
        // the first request of /flaky/ fails, every other one is served
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The first /flaky/ request reads 0 and fails; the retry reads 1 and is served.
            boolean fail = path.startsWith("/flaky/") && requests++ == 0;
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(fail ? 404 : 200, fail ? -1 : video.length);
            if (!fail) {
                // /slow/ sends half, then the rest once released
                exchange.getResponseBody().write(video, 0, video.length / 2);
                // The flush pushes the first half to the client, so a partial file exists while a
                // /slow/ request is held.
                exchange.getResponseBody().flush();
                if (path.startsWith("/slow/")) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                exchange.getResponseBody().write(video, video.length / 2, video.length - video.length / 2);
            }
            exchange.close();
        });
        server.start();
        DownloadCache.queue.clear();
        TikTokAdState.adFinished = false;
        activity = Robolectric.buildActivity(TikTokActivity.class).setup().get();
        SplashActivity.adHost = new InterstitialAd(activity);
        SplashActivity.adHost.loadAd(null);
    }

    @After
    public void tearDown() {
        // Opening the latch first lets any handler still blocked on /slow/ return before the
        // server stops.
        release.countDown();
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // Up to 3000 rounds, each moving the main looper's clock 20 ms ahead and sleeping 10
            // ms, so timers and background downloads both advance.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void queuedVideoIsSavedThenTheCompletedTabShows() throws Exception {
        String url = url("/v/7001.mp4");
        DownloadCache.queue.add(url);
        TikTokActivity.progressLayout.performClick();
        // A finished download takes its URL off the queue.
        waitUntil(() -> DownloadCache.queue.isEmpty());

        assertArrayEquals(video, Files.readAllBytes(new File(DownloadCache.pathFor(url)).toPath()));
        assertTrue(TikTokAdState.adFinished);
        assertTrue(TikTokAdState.items.isEmpty());
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The completed tab is the last fragment the manager lists.
        assertTrue(shown.get(shown.size() - 1) instanceof DownloadedVideosFragment);
        // the rate flag set by the download is taken by the completed tab's rate dialog
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.bt_rate));
        assertFalse(AppState.showRateDialog);
    }

    @Test
    public void failedDownloadLeavesNoFileAndTheRowsButtonTriesAgain() throws Exception {
        String url = url("/flaky/7002");
        DownloadCache.queue.add(url);
        TikTokActivity.progressLayout.performClick();
        waitUntil(() -> "Download Failed !!".equals(ShadowToast.getTextOfLatestToast()));

        File file = new File(DownloadCache.pathFor(url));
        // The failed download leaves no file behind, and its URL stays queued for a retry.
        assertFalse(file.exists());
        assertEquals(1, DownloadCache.queue.size());
        android.view.View button = activity.findViewById(R.id.progress_download);
        // The row's download button stays enabled after the failure.
        assertTrue(button.isEnabled());

        // The retry is the second /flaky/ request, so it gets the full body.
        button.performClick();
        waitUntil(() -> DownloadCache.queue.isEmpty());
        // The URL has no extension, yet the saved name still ends in .mp4.
        assertTrue(file.getName().endsWith(".mp4"));
        assertEquals(video.length, file.length());
    }

    @Test
    public void deletingARowStopsItsDownloadAndDropsTheFile() throws Exception {
        String url = url("/slow/7003.mp4");
        DownloadCache.queue.add(url);
        TikTokActivity.progressLayout.performClick();
        File file = new File(DownloadCache.pathFor(url));
        // The file appears once the first half has arrived while the server holds back the rest.
        waitUntil(file::exists);

        ((RecyclerView) activity.findViewById(R.id.progress_list)).getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The URL leaves the queue at once, before the held transfer ends.
        assertTrue(DownloadCache.queue.isEmpty());
        // Releasing the server lets the stopped transfer end; the partial file must then be gone.
        release.countDown();
        waitUntil(() -> !file.exists());
    }
}
