/*
 * Robolectric tests that drive the splash, the main menu and the exit screen the way a user would.
 * They check the intents started, the dialogs shown and the preferences stored. answer builds a
 * canned server reply, which is fed through MoreAppResponseListener on a splash before a new
 * MainActivity reacts to it. Permission prompts are answered by building Dexter's own activity
 * from the intent the menu started. reset re-arms the static flags shared by all tests.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;
import com.karumi.dexter.DexterActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdIds;
import unnamed.AppList;
import unnamed.AppPrefs;
import unnamed.MoreAppResponseListener;

/** Start, main menu, update prompts, back and exit. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /**
     * Builds the JSON the splash request would receive. latest is the newest version, and type is
     * the update type: 1 gives the soft screen, 2 the hard screen and 3 the optional dialog. It
     * also lists three apps, A0 to A2, whose links end in a0 to a2.
     */
    private static String answer(String latest, String type) {
        return "{\"enabled\":\"true\",\"latest_version\":\"" + latest + "\",\"update_type\":\"" + type
                + "\",\"update_url\":\"https://store.example/update\",\"update_message\":\"New version " + type + "\",\"apps\":["
                + "{\"name\":\"A0\",\"icon\":\"http://i.example/0.png\",\"description\":\"d0\",\"link\":\"market://details?id=a0\"},"
                + "{\"name\":\"A1\",\"icon\":\"http://i.example/1.png\",\"description\":\"d1\",\"link\":\"market://details?id=a1\"},"
                + "{\"name\":\"A2\",\"icon\":\"http://i.example/2.png\",\"description\":\"d2\",\"link\":\"market://details?id=a2\"}]}";
    }

    @Before
    public void reset() {
        // The update check turns itself off after one run, as the soft and hard update test shows,
        // so each test enables it again.
        AdIds.updateCheckEnabled = true;
        // adShown decides whether back opens the exit screen; false gives the double-back exit.
        SplashActivity.adShown = false;
    }

    /** Feeds the answer through a splash, as its request would, and opens the main menu. */
    private MainActivity menuAfter(String latest, String type) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The answer goes straight to the listener with no network, so its values are stored
        // before the menu is built.
        new MoreAppResponseListener(splash).onResponse(answer(latest, type));
        // The menu reacts to the stored answer during setup, so it has to be built after the
        // listener runs.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String nextUrl(android.app.Activity activity) {
        // Takes the next started intent and returns its data URI; each call consumes one intent.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void splashStoresTheAnswerAndOpensTheMenuAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Type "1" and the update url are stored as given, and the app list is replaced by the
        // three apps in the answer.
        new MoreAppResponseListener(splash).onResponse(answer("2", "1"));
        AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());
        assertEquals("1", prefs.preferences.getString(prefs.updateTypeKey, ""));
        assertEquals("https://store.example/update", prefs.preferences.getString(prefs.updateUrlKey, ""));
        assertEquals(3, AppList.apps.size());
        assertEquals("market://details?id=a2", AppList.apps.get(2).link);

        // 2.9 seconds is just under the three-second delay, so nothing has started yet; 0.2
        // seconds more passes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** Dexter's prompt for the storage permissions that a tile asked for, answered as a user would. */
    private static void answerPrompt(MainActivity menu, int result) {
        // Without the permissions, a tile click starts Dexter's activity instead of the tile's
        // screen.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), intent.getComponent().getClassName());
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, intent).setup().get();
        // Dexter asks the platform for the permissions, which Robolectric records as a
        // REQUEST_PERMISSIONS start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(prompt).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        // Index 1 is write storage, following the order in which StoragePermissionListener passes
        // the two permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The shadow application must hold the grant too, or a later check would still find
            // the permissions missing.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Both permissions get the same result, in the same order as requestedPermissions.
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result, result});
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensOnceStorageIsGrantedAndStorePages() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built without a server answer, the menu shows its main layout.
        assertEquals(View.VISIBLE, menu.mainLayout.getVisibility());
        menu.findViewById(R.id.tiktokRL).performClick();
        answerPrompt(menu, PackageManager.PERMISSION_GRANTED);
        // Once the permissions are granted, the tile's own screen starts.
        assertEquals(TikTokActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // granted: each tile opens its screen with no prompt
        int[] tiles = {R.id.tiktokRL, R.id.fbRL, R.id.instaRL};
        Class<?>[] screens = {TikTokActivity.class, FacebookActivity.class, InstagramActivity.class};
        // With the permissions held, each tile starts its screen directly; screens[i] is paired
        // with tiles[i].
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        menu.findViewById(R.id.rateRL).performClick();
        // The rate tile is built without a dialog, so it opens the store page and writes no rate
        // flag.
        assertEquals("market://details?id=" + menu.getPackageName(), nextUrl(menu));

        menu.findViewById(R.id.shareRL).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as EXTRA_INTENT, and its text ends with this app's
        // store query.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + menu.getPackageName()));
    }

    @Test
    public void permanentStorageDenialShowsTheDialogThatOpensTheAppSettings() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.fbRL).performClick();
        // Dexter treats this denial as permanent, so no screen starts and the permission dialog
        // appears instead.
        answerPrompt(menu, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(menu).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        // The positive button cancels the dialog and opens this app's settings page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the queued dismissal before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is addressed by a package: URI.
        assertEquals("package:" + menu.getPackageName(), settings.getDataString());
    }

    @Test
    public void softAndHardUpdateScreensOpenTheUpdateUrl() {
        // A newer version with type 1 shows the soft update screen in place of the main layout.
        MainActivity menu = menuAfter("2", "1");
        assertEquals(View.GONE, menu.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, menu.newUpdateLayout.getVisibility());
        // The message text comes from update_message in the answer.
        assertEquals("New version 1", ((TextView) menu.findViewById(R.id.tv_bottom_new_update)).getText().toString());
        menu.findViewById(R.id.ll_bottom_new_update).performClick();
        assertEquals("https://store.example/update", nextUrl(menu));

        // The check runs once per run of the app.
        assertEquals(View.VISIBLE, menuAfter("2", "2").mainLayout.getVisibility());

        // With the check enabled again, type 2 shows the hard update screen and also hides the
        // main layout.
        AdIds.updateCheckEnabled = true;
        menu = menuAfter("2", "2");
        assertEquals(View.VISIBLE, menu.hardUpdateLayout.getVisibility());
        assertEquals(View.GONE, menu.mainLayout.getVisibility());
        menu.findViewById(R.id.ll_bottom_hard_update).performClick();
        assertEquals("https://store.example/update", nextUrl(menu));
    }

    @Test
    public void optionalDialogUntilDontShowAgainWhichTheCurrentVersionClears() {
        // Type 3 keeps the main layout and shows a dialog on top of it.
        MainActivity menu = menuAfter("2", "3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, menu.mainLayout.getVisibility());
        assertEquals("New version 3", ((TextView) dialog.findViewById(R.id.tv_rate_text_optional)).getText().toString());
        // The dialog's update button closes the dialog and opens the update url.
        dialog.findViewById(R.id.tv_rate_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://store.example/update", nextUrl(menu));

        AdIds.updateCheckEnabled = true;
        menuAfter("2", "3");
        dialog = ShadowDialog.getLatestDialog();
        // Don't show again closes the dialog and records the choice.
        dialog.findViewById(R.id.tv_dontshowagain).performClick();
        assertFalse(dialog.isShowing());

        AdIds.updateCheckEnabled = true;
        menuAfter("2", "3");
        // No new dialog appears; the latest dialog is still the one dismissed before.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Once the installed version is the latest, the choice is forgotten.
        menu = menuAfter("1", "3");
        assertEquals(View.VISIBLE, menu.mainLayout.getVisibility());
        // getBoolean defaults to true here, so the assert passes only if the key exists and holds
        // false, meaning the current version reset it.
        assertFalse(menu.prefs.preferences.getBoolean(menu.prefs.dontShowAgainKey, true));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back only shows the toast and opens a two-second window.
        menu.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2.1 seconds the window has closed, so this back counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        // 1.5 seconds later is still within the window, so the third back finishes the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void afterAnAdBackOpensTheExitScreen() {
        // latest 1 stores the app list without any update prompt.
        MainActivity menu = menuAfter("1", "1");
        // Once an ad has been shown, back starts the exit screen instead of showing the toast.
        SplashActivity.adShown = true;
        menu.onBackPressed();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        String top = ((TextView) exit.findViewById(R.id.tv_appname)).getText().toString();
        GridView grid = exit.findViewById(R.id.gridview);
        // Three apps are stored but the grid holds two, and the grid's first name differs from the
        // top app's name.
        assertEquals(2, grid.getAdapter().getCount());
        View item = grid.getAdapter().getView(0, null, grid);
        String first = ((TextView) item.findViewById(R.id.tv_name)).getText().toString();
        assertNotEquals(top, first);

        exit.findViewById(R.id.lv_root).performClick();
        // Names run A0 to A2 and links end in a0 to a2, so the digit after the A selects the
        // expected link.
        assertEquals("market://details?id=a" + top.charAt(1), nextUrl(exit));
        item.performClick();
        // This intent is read from the application's shadow instead of the exit activity's.
        assertEquals("market://details?id=a" + first.charAt(1),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Cancel finishes the exit screen, so a new one is built to check the exit button.
        exit.findViewById(R.id.btn_cancel).performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
    }
}
