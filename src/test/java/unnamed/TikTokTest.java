/*
 * Robolectric tests of the TikTok screen. Pasting and searching a link fetches a page from a local
 * HttpServer, scrapes it into apiUrl, and queues the play address taken from the detail reply.
 * Other tests cover search messages, skipping a file that already exists, the completed-videos
 * list (ad slots, size and duration text, the rate dialog, play, share and delete) and the how-to
 * slides. setUp resets static state first (FileProvider's root cache, Constants.basePath,
 * DownloadCache.queue and AppState.showRateDialog) and then builds a fresh activity, so one test's
 * leftovers don't reach the next. The helpers find the newest fragment of a type, start a server
 * on a free port, run a search and read back the newest snackbar text, and fill the TikTok folder
 * with sized videos.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.StubServer;

/** TikTok: download, completed list, how-to slides. */
@RunWith(RobolectricTestRunner.class)
public class TikTokTest {
    private TikTokActivity activity;

    @Before
    public void setUp() throws Exception {
        // This runs before the activity is built, so any FileProvider lookup in this test resolves
        // its roots against this test's storage folder.
        forgetFileProviderRoots();
        Constants.basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The queue is static. Clearing it keeps the exact-list and isEmpty checks about this
        // test's downloads only.
        DownloadCache.queue.clear();
        // The flag is off by default, so the rate dialog only appears in the test that sets it
        // before opening the list.
        AppState.showRateDialog = false;
        activity = Robolectric.buildActivity(TikTokActivity.class).setup().get();
    }

    /** Each test has its own storage folder, but FileProvider keeps the first one's roots. */
    static void forgetFileProviderRoots() throws Exception {
        // The private static cache is reached by reflection. If the field is renamed,
        // getDeclaredField throws and every test fails in setUp.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The newest fragment of that type (Glide adds fragments of its own). */
    private <T> T top(Class<T> type) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // reduce keeps the last match in the manager's list, which is taken as the newest. With no
        // match the result is null, and cast passes null through.
        return type.cast(all.stream().filter(type::isInstance).reduce((a, b) -> b).orElse(null));
    }

    private static HttpServer serve(String path, HttpHandler handler) throws Exception {
        // Port 0 lets the system choose a free port, read back with getAddress().getPort(). A
        // backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, handler);
        server.start();
        return server;
    }

    private String search(String text) {
        ((TextView) activity.findViewById(R.id.post_url)).setText(text);
        activity.findViewById(R.id.search_image).performClick();
        // Idling runs the work posted by the click, such as showing the snackbar, before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return lastSnackbar(activity.getWindow().getDecorView());
    }

    /** The newest snackbar's text: a new one is added after the older ones. */
    private static String lastSnackbar(View view) {
        String text = view.getId() == android.support.design.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        // The walk is depth first, and each later match overwrites the text found so far. The
        // snackbar added last therefore wins, and a tree with no snackbar gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = lastSnackbar(((ViewGroup) view).getChildAt(i));
            text = found != null ? found : text;
        }
        return text;
    }

    /** A page as the stub server serves it, fetched through the app's own click path. */
    @Test
    public void pastedLinkIsFetchedParsedAndItsPlayAddressQueued() throws Exception {
        // The page links to an https musical.ly detail URL with id 42. The check below expects it
        // rewritten to http, with aweme_id=42 as a query parameter.
        HttpServer server = serve("/", ex -> StubServer.page(ex, "TikTok video 42", "",
                "<a href=\"https://api2-21-h2.musical.ly/aweme/v1/aweme/detail/42?refer=web\">Watch</a>"));
        // The URL sits inside other words. The paste must keep the whole clip, and the fetch
        // succeeding shows the search found the URL within it.
        String text = "Look! http://127.0.0.1:" + server.getAddress().getPort() + "/tiktok/video/42 #fun";
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("t", text));
        activity.findViewById(R.id.pasteRl).performClick();
        assertEquals(text, ((TextView) activity.findViewById(R.id.post_url)).getText().toString());

        VideoDownloadFragment fragment = top(VideoDownloadFragment.class);
        activity.findViewById(R.id.search_image).performClick();
        // This polls for up to 1200 × 50 ms = 60 s, idling the main looper each round so the
        // background result can be delivered. If apiUrl stays null, the startsWith call below
        // throws.
        for (int i = 0; i < 1200 && fragment.apiUrl == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertTrue(fragment.apiUrl, fragment.apiUrl.startsWith("http://api2-21-h2.musical.ly/aweme/v1/aweme/detail/?aweme_id=42&"));

        // The detail reply is fed straight to the success handler rather than requested from the
        // API host. Its single url_list entry under play_addr is what gets queued.
        fragment.scraperTask.new SuccessHandler().onResponse("{\"play_addr\":{\"url_list\":[\"https://videos.stub.test/tiktok/42.mp4\"]}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("https://videos.stub.test/tiktok/42.mp4"), DownloadCache.queue);
        assertNotNull(top(ProgressFragment.class));
    }

    @Test
    public void pagesWithoutTheDetailLinkOrMissingGiveNoRequest() throws Exception {
        HttpServer server = serve("/p", ex -> StubServer.page(ex, "TikTok", "", "no link here"));
        server.createContext("/missing", StubServer::notFound);
        VideoDownloadFragment fragment = top(VideoDownloadFragment.class);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // doInBackground runs on the test thread, so no looper idling is needed. A page without
        // the link and a 404 both return null, and neither sets apiUrl.
        assertNull(fragment.new UrlScraperTask(base + "/p").doInBackground(new Object[0]));
        assertNull(fragment.new UrlScraperTask(base + "/missing").doInBackground(new Object[0]));
        server.stop(0);
        assertNull(fragment.apiUrl);

        // A detail reply without the play address gets a message and queues nothing.
        fragment.new UrlScraperTask(base + "/p").new SuccessHandler().onResponse("{\"status_code\":2154}");
        assertEquals("Something went wrong...", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadCache.queue.isEmpty());
    }

    @Test
    public void searchMessagesAndOpenTikTok() {
        assertEquals("Please enter a URL to download...", search(""));
        // A URL on another host and text with no URL give the same message.
        assertEquals("Please enter a valid URL...", search("https://example.com/video/1"));
        assertEquals("Please enter a valid URL...", search("my tiktok is great"));
        // Robolectric's package manager has no TikTok app installed, so the button ends in a
        // toast.
        activity.findViewById(R.id.open_tiktok).performClick();
        assertEquals("TikTok app is not installed", ShadowToast.getTextOfLatestToast());
        // With no active network, the fourth search stops at the connection check. The null
        // scraperTask shows that no fetch was started.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("No internet connection !!", search("https://vm.tiktok.com/42"));
        assertNull(top(VideoDownloadFragment.class).scraperTask);
    }

    @Test
    public void existingFileIsNotQueuedAgain() throws Exception {
        String url = "https://videos.stub.test/tiktok/7.mp4";
        // pathFor maps the URL to its local file. An empty file at that path is enough for
        // startDownload to refuse it.
        File file = new File(DownloadCache.pathFor(url));
        file.getParentFile().mkdirs();
        file.createNewFile();
        top(VideoDownloadFragment.class).startDownload(url);
        assertEquals("This Video is Already Downloaded.", ShadowToast.getTextOfLatestToast());
        assertTrue(DownloadCache.queue.isEmpty());
    }

    private DownloadedVideosFragment completed(int videos) throws Exception {
        File dir = new File(Constants.basePath + "/TikTok/");
        dir.mkdirs();
        for (int i = 0; i < videos; i++) {
            File f = new File(dir, "v" + i + ".mp4");
            try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
                // 1572864 bytes = 1.5 × 1024 × 1024, which the list shows as "1.5 MB".
                out.setLength(1572864);
            }
            // The modification times are one second apart, with v0 the oldest. With five videos,
            // row 0 is therefore v4.
            f.setLastModified(1_600_000_000_000L + i * 1000L);
            // A 75000 ms duration is shown as "1:15".
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        }
        // Opening the completed tab and idling lets the list load before the fragment is read.
        activity.findViewById(R.id.tiktokCompletedRL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return top(DownloadedVideosFragment.class);
    }

    @Test
    public void unreadableFileIsLeftOutAndSizesKeepTheirPointInACommaLocale() throws Exception {
        File partial = new File(Constants.basePath + "/TikTok/", "partial.mp4");
        partial.getParentFile().mkdirs();
        partial.createNewFile();
        Locale locale = Locale.getDefault();
        // German formatting uses a decimal comma, so the "1.5 MB" check proves the size text keeps
        // a point whatever the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            DownloadedVideosFragment list = completed(1);
            assertEquals(2, list.gridItems.size());
            assertEquals("1.5 MB", list.gridItems.get(0).size);
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void completedListRowsAdPlayAndRateOnce() throws Exception {
        AppState.showRateDialog = true;
        DownloadedVideosFragment list = completed(5);
        // Five videos plus an ad slot after the first four give 6 items, and the slot is the null
        // entry at index 4.
        assertEquals(6, list.gridItems.size());
        assertNull(list.gridItems.get(4));
        var row = (DownloadedVideosFragment.DownloadedVideosAdapter.VideoViewHolder) list.videoList.findViewHolderForAdapterPosition(0);
        assertEquals("v4.mp4", row.fileNameView.getText().toString());
        assertEquals("1.5 MB", row.fileSizeView.getText().toString());
        assertEquals("1:15", row.durationView.getText().toString());
        // The ad row may not be laid out, so a holder for position 4 is created and bound by hand.
        // Idling then runs the ad load posted to the main looper.
        var ad = list.adapter.onCreateViewHolder(list.videoList, list.adapter.getItemViewType(4));
        list.adapter.onBindViewHolder(ad, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Placeholder ad", ((TextView) ad.itemView.findViewById(R.id.ad_headline)).getText().toString());

        // Building the list with showRateDialog set showed the rate dialog. Tapping rate closes
        // it, stops it being offered again and starts the store page for this package.
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.bt_rate).performClick();
        assertFalse(rate.isShowing());
        assertFalse(RateHelper.shouldShowRate(activity));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("id=" + activity.getPackageName()));

        row.itemView.performClick();
        // getNextStartedActivity takes intents off a queue, so this returns the one started after
        // the rate intent.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The video is shared through the app's FileProvider, whose authority is the package name
        // plus ".Provider".
        assertEquals(activity.getPackageName() + ".Provider", play.getData().getAuthority());
    }

    @Test
    public void rowMenuSharesAndDeletes() throws Exception {
        DownloadedVideosFragment list = completed(2);
        // Row 0 holds v1, the newer of the two files, so the delete below removes v1.mp4.
        list.videoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_share));
        // Share starts a chooser, and the SEND intent is carried as its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_delete));
        // The delete confirmation dialog reuses the bt_rate button id.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_rate).performClick();
        assertFalse(new File(Constants.basePath + "/TikTok/v1.mp4").exists());
        assertEquals(2, list.adapter.getItemCount());
    }

    @Test
    public void adSlotFollowsEachFourVideosAndEmptyFolderShowsNoData() throws Exception {
        assertEquals(View.VISIBLE, completed(0).noDataLayout.getVisibility());
        List<DownloadedVideosFragment.VideoItem> items = completed(8).gridItems;
        // Eight videos get an ad slot after the 4th and after the 8th: 8 + 2 = 10 items, with
        // nulls at 4 and 9.
        assertEquals(10, items.size());
        assertNull(items.get(4));
        assertNull(items.get(9));
    }

    @Test
    public void durationAndSizeFormats() throws Exception {
        // 3725000 ms = 1 h 2 min 5 s. Hours and minutes are unpadded, and seconds take two digits.
        assertEquals("1:2:05", DownloadedVideosFragment.formatDuration(3725000));
        File small = File.createTempFile("small", ".mp4");
        try (RandomAccessFile out = new RandomAccessFile(small, "rw")) {
            out.setLength(512);
        }
        DownloadedVideosFragment fragment = new DownloadedVideosFragment();
        // Under a kilobyte the size stays in bytes, with one decimal place and no space before the
        // unit. A directory falls back to "Unknown".
        assertEquals("512.0Bytes", fragment.formatFileSize(small));
        assertEquals("Unknown", fragment.formatFileSize(small.getParentFile()));
    }

    @Test
    public void howToSlidesStepAndSwipe() {
        HowToUseTikTok howTo = Robolectric.buildActivity(HowToUseTikTok.class).setup().get();
        assertEquals(View.GONE, howTo.previousButton.getVisibility());
        // Five taps from slide 0 leave the index at 4, not 5.
        for (int i = 0; i < 5; i++) {
            howTo.nextButton.performClick();
        }
        assertEquals(4, howTo.currentIndex);
        assertEquals(View.VISIBLE, howTo.previousButton.getVisibility());
        for (int i = 0; i < 4; i++) {
            howTo.previousButton.performClick();
        }
        assertEquals(View.GONE, howTo.previousButton.getVisibility());
        // A leftward drag from x=300 to x=100 moves forward one slide, and the reverse drag moves
        // back.
        swipe(howTo, 300, 100);
        assertEquals(1, howTo.currentIndex);
        swipe(howTo, 100, 300);
        assertEquals(0, howTo.currentIndex);
        howTo.closeButton.performClick();
        assertTrue(howTo.isFinishing());
    }

    private static void swipe(HowToUseTikTok howTo, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // DOWN, a halfway MOVE and UP arrive 50 ms apart at y=100. They go straight to the image,
        // so its touch handling sees one whole drag.
        howTo.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        howTo.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        howTo.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
