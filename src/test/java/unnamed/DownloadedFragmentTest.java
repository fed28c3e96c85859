/*
 * Tests DownloadedFragment inside FacebookActivity against real files in a Facebook folder under
 * Robolectric's external storage. setUp points StoragePaths at that storage, creates the folder,
 * turns the rate flag off and builds the activity, and completed opens the completed screen by
 * clicking its layout. Durations come from metadata registered with ShadowMediaMetadataRetriever.
 * Rows, popup menus, dialogs, toasts and started intents are checked through the fragment's fields
 * and Robolectric shadows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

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
import java.time.Duration;
import java.util.Locale;

/** The Facebook completed list, its row actions, its buttons and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedFragmentTest {
    FacebookActivity activity;
    File folder;

    @Before
    public void setUp() throws Exception {
        TikTokTest.forgetFileProviderRoots();
        StoragePaths.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        folder = new File(StoragePaths.rootPath + "/Facebook/");
        folder.mkdirs();
        // Off, so that opening the completed screen shows no rate dialog unless a test turns the
        // flag on itself.
        RateState.showRate = false;
        activity = Robolectric.buildActivity(FacebookActivity.class).setup().get();
    }

    DownloadedFragment completed() {
        FacebookActivity.completedLayout.performClick();
        // The idle lets the fragment transaction started by the click run before the frame is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (DownloadedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fbFragmentFrame);
    }

    @Test
    public void listsSavedVideosNewestFirstWithAnAdAfterFourAndPlaysOnTap() throws Exception {
        for (int i = 0; i < 5; i++) {
            File f = new File(folder, "v" + i + ".mp4");
            f.createNewFile();
            // Modification times 1,000,000 ms apart make v4 the newest file, so it must fill row
            // 0.
            f.setLastModified(1000000L * (i + 1));
            ShadowMediaMetadataRetriever.addMetadata(f.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        }
        DownloadedFragment fragment = completed();
        // Five videos plus one ad slot make 6 entries; the slot is the null at index 4, after the
        // first four videos.
        assertEquals(6, fragment.adItems.size());
        assertNull(fragment.adItems.get(4));
        View row = fragment.recyclerView.getLayoutManager().findViewByPosition(0);
        assertEquals("v4.mp4", ((TextView) row.findViewById(R.id.tv_filename)).getText().toString());
        // 65000 ms is 65 seconds, shown as 1 minute and 05 seconds.
        assertEquals("1:05", ((TextView) row.findViewById(R.id.txtduration)).getText().toString());
        row.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());

        // The row menu's delete, confirmed, removes the file and its row.
        row.findViewById(R.id.ll_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete));
        // The confirm dialog's positive button has the id bt_rate; pressing it deletes the file
        // and drops its row, leaving four videos and the ad slot.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_rate).performClick();
        assertFalse(new File(folder, "v4.mp4").exists());
        assertEquals(5, fragment.adItems.size());
    }

    @Test
    public void unreadableFileIsLeftOutAndSizesKeepTheirPointInACommaLocale() throws Exception {
        File video = new File(folder, "v.mp4");
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            // 1572864 bytes is 1.5 × 1048576, so the size reads 1.5 MB; the German locale set
            // below would write "1,5", which the assertion rules out.
            out.setLength(1572864);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        File partial = new File(folder, "partial.mp4");
        partial.createNewFile();
        // partial.mp4 is empty, has no registered duration and is a minute newer, so the count of
        // 2 together with v.mp4 in row 0 shows it was left out.
        partial.setLastModified(video.lastModified() + 60_000);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            DownloadedFragment fragment = completed();
            assertEquals(2, fragment.adItems.size());
            View row = fragment.recyclerView.getLayoutManager().findViewByPosition(0);
            assertEquals("1.5 MB", ((TextView) row.findViewById(R.id.tv_filesize)).getText().toString());
        } finally {
            // The JVM's default locale is restored even when an assertion fails, so later tests do
            // not run under the German one.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void emptyFolderShowsNoDataAndButtonsWork() {
        DownloadedFragment fragment = completed();
        assertEquals(View.VISIBLE, fragment.noDataLayout.getVisibility());
        fragment.openFbButton.performClick();
        // No Facebook app is installed under Robolectric, so the button shows the not-installed
        // toast.
        assertEquals(activity.getString(R.string.str_fb_not_installed), ShadowToast.getTextOfLatestToast());
        fragment.getView().findViewById(R.id.imgBack).performClick();
        // The fragment's own back button finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogShowsOnceAfterADownloadUntilRated() {
        RateState.showRate = true;
        completed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Showing the dialog clears the flag, so one download brings the dialog once.
        assertFalse(RateState.showRate);
        dialog.findViewById(R.id.bt_later).performClick();
        assertFalse(dialog.isShowing());

        RateState.showRate = true;
        completed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_rate).performClick();
        // After rating, shouldShowRate reports false for this activity.
        assertFalse(DownloadedFragment.shouldShowRate(activity));

        // Rated: the next download's flag no longer brings the dialog.
        RateState.showRate = true;
        completed();
        // No new dialog appeared: the latest is still the one that was rated, and the flag stays
        // set because nothing consumed it.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertTrue(RateState.showRate);
    }
}
