/*
 * Drives the app under Robolectric as a scripted user. run reads the action lines, and act
 * performs each one on the top activity's views, a dialog, the clipboard, a popup menu or the
 * network state. act then advances the main looper in 100 ms steps, while follow starts the
 * activities the app requested and pops the finished ones. The activity stack is a deque of
 * controllers with the top at its front. After every action, screen prints that top activity's
 * visible views, an unanswered permission prompt, its dialog and any new toast. Two shadows
 * replace device behaviour: Task flags finishAffinity so follow closes every activity, and
 * FileDurations reads MP4 durations from the file's mvhd box.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The start command's host: runs the app from its launcher activity under Robolectric, plays the
 * user actions of the file named by -Dapp.actions (one a line: "tap ID|TEXT", "type ID TEXT",
 * "clip TEXT", "menu ID", "swipe ID left|right", "back", "wait SECONDS", "offline", "allow", "deny")
 * and after each prints the screen as a user sees it. It does only the host's part: starting the
 * activities the app asks for, answering a permission prompt, and a video's duration that a
 * device's MediaMetadataRetriever would read from the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppRunner.FileDurations.class, AppRunner.Task.class})
public class AppRunner {
    // Controllers of the app's open activities with the newest on top: push and peek both work at
    // the front, so peek is the screen the user sees.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // Transcript output: the file named by -Dapp.screens, flushed on every println, or standard
    // output when the property is unset.
    private final PrintStream out;
    private Application app;
    // The last request answered by allow or deny; prompt compares against it by identity, so an
    // answered request is neither shown nor answered again.
    private ShadowActivity.PermissionsRequest answered;

    public AppRunner() throws Exception {
        String screens = System.getProperty("app.screens");
        out = screens == null ? System.out : new PrintStream(new FileOutputStream(screens), true);
    }
    // How many toasts screen has already printed; a toast prints only when Robolectric's shown
    // count rises past this, so each toast appears once.
    private int toasts;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // with no actions, the splash's three seconds pass so that the main menu shows
        List<String> actions = List.of("wait 3.5");
        String file = System.getProperty("app.actions");
        if (file != null && new File(file).isFile()) {
            // The file's lines are used as written; the loop below skips blank ones and trims the
            // rest.
            actions = Files.readAllLines(Paths.get(file));
        }
        // The launcher intent names the activity's component, which start needs in order to load
        // the class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        out.println("== start");
        start(launch);
        screen();
        for (String line : actions) {
            if (!line.isBlank()) {
                out.println("== " + line.trim());
                // Each action is echoed as a "== " header, performed, then followed by the
                // resulting screen, so every step in the transcript is paired with what it led to.
                act(line.trim());
                screen();
            }
        }
    }

    private void act(String line) throws Exception {
        // A limit of three keeps everything after the second word in w[2]: "type edtUrl hello
        // world" gives w = [type, edtUrl, "hello world"].
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            // tap takes the whole rest of the line, so a label with spaces such as "tap Download
            // Video" can match; when find reports no view, nothing is clicked.
            case "tap": View v = find(line.substring(4)); if (v != null) v.performClick(); break;
            case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            // clip likewise takes everything after "clip ", spaces included, as the plain-text
            // primary clip.
            case "clip": ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("text", line.substring(5))); break;
            case "menu": menu(w[1]); break;
            // The drag starts at the view's centre and moves 300 pixels toward smaller x for left,
            // or larger x for right.
            case "swipe": swipe(find(w[1]), w[2].equals("left") ? -300 : 300); break;
            // Any finish that onBackPressed causes is handled by follow during the time steps
            // below.
            case "back": if (stack.isEmpty()) out.println("  ! no screen left"); else top().onBackPressed(); break;
            case "allow": answer(true); break;
            case "deny": answer(false); break;
            case "offline":
                // Both calls empty the shadowed network state, so code that asks for the active
                // network gets none.
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                break;
            case "wait": break;
            default: out.println("  ! unknown action: " + line);
        }
        // Every action lets time pass: "wait 3.5" gives 3500 ms and so 35 steps, any other action
        // 300 ms and so 3 steps; "wait 0.05" still runs one step, because the loop tests t < ms
        // before adding.
        long ms = w[0].equals("wait") ? (long) (Double.parseDouble(w[1]) * 1000) : 300;
        for (long t = 0; t < ms; t += 100) {
            // Each step sleeps 100 ms of real time, moves the main looper's clock 100 ms so that
            // tasks posted for that window run, and then lets follow react to new starts or
            // finishes.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /** Starts the activities the app asked for, drops finished ones, prints intents that left. */
    private void follow() {
        Intent next;
        // Drains, in start order, every intent started since the last call.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Only intents naming a component in this package become screens; the current top is
            // paused and stopped first, as an activity going to the background would be.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                if (!stack.isEmpty()) stack.peek().pause().stop();
                start(next);
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // (the system's permission prompt is printed with the screen)
                out.println("  intent left the app: " + describe(next));
                // A chooser wraps the real intent in EXTRA_INTENT, which describe leaves out, so
                // the wrapped intent is printed on its own line.
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (inner != null) out.println("    chooser holds: " + describe(inner));
            }
        }
        // Task.finished is static and nothing here clears it, so once finishAffinity has run,
        // every remaining controller is popped in turn until the app closes.
        while (!stack.isEmpty() && (stack.peek().get().isFinishing() || Task.finished)) {
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) {
                out.println("  the app has closed");
            } else {
                // The activity uncovered by the pop runs onRestart, onStart and onResume, as it
                // does when returning to it on a device.
                stack.peek().restart().start().resume();
            }
        }
    }

    // Builds a one-line summary: the action (or "null"), the data URI, the MIME type, then each
    // extra as key=value except EXTRA_INTENT.
    private static String describe(Intent i) {
        StringBuilder b = new StringBuilder(String.valueOf(i.getAction()));
        if (i.getDataString() != null) b.append(" ").append(i.getDataString());
        if (i.getType() != null) b.append(" type=").append(i.getType());
        if (i.getExtras() != null) {
            for (String key : i.getExtras().keySet()) {
                if (!key.equals(Intent.EXTRA_INTENT)) b.append(" ").append(key).append("=").append(i.getExtras().get(key));
            }
        }
        return b.toString();
    }

    // Needs an intent with a component: the class is loaded by that name, and setup takes the
    // activity through create, start, post-create and resume and makes it visible.
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            // An unknown class name stops the whole run instead of silently skipping the screen.
            throw new IllegalStateException(e);
        }
        // Idling the main looper runs the work the new activity posted during setup before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Callers check that the stack is non-empty before calling, since peek on an empty deque
    // returns null.
    private Activity top() {
        return stack.peek().get();
    }

    /** The open request of the screen on top, if it is not answered yet. */
    private ShadowActivity.PermissionsRequest prompt() {
        // Robolectric keeps only the latest request, so a newer requestPermissions call replaces
        // an unanswered earlier one.
        ShadowActivity.PermissionsRequest request = stack.isEmpty() ? null : shadowOf(top()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    /**
     * The device's permission prompt: grants the permissions asked for, or not, and answers the
     * request. With no rationale on record a denial reads as permanent ("don't ask again").
     */
    private void answer(boolean allow) {
        ShadowActivity.PermissionsRequest request = prompt();
        if (request == null) {
            out.println("  ! no permission prompt");
            return;
        }
        // Marked answered before the callback, so later prompt checks no longer see this request;
        // a new request from the app is a different object and shows again.
        answered = request;
        // Only allow grants at the app level, so later permission checks by the app see the grant;
        // deny leaves the permissions as they were.
        if (allow) shadowOf(app).grantPermissions(request.requestedPermissions);
        // Every requested permission gets the same result: two permissions denied give {DENIED,
        // DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The result goes straight to the top activity with the request's own code, as the system
        // callback would deliver it.
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The latest dialog while it shows over its own activity, the one on top. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || stack.isEmpty()) return null;
        // A dialog's context may be a wrapper such as ContextThemeWrapper around the activity, so
        // wrappers are peeled off until an Activity or a non-wrapper is reached.
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        // A dialog owned by an activity lower in the stack is ignored, because it is not in front
        // of the user.
        return c == top() ? d : null;
    }

    private View find(String key) {
        Dialog d = dialog();
        List<View> roots = new ArrayList<>();
        // The dialog's window is searched before the activity's, so a label present in both
        // resolves to the dialog's view.
        if (d != null) roots.add(d.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(top().getWindow().getDecorView());
        // The key is first tried as an id name; getIdentifier returns 0 when no id has that name,
        // and then only text matching is used, so "tap Save" finds a view whose text is exactly
        // "Save".
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (View root : roots) {
            View v = id != 0 ? byId(root, id) : null;
            if (v == null) v = byText(root, key);
            // The first root with a hit wins, and within a root an id match is preferred over a
            // text match.
            if (v != null) return v;
        }
        out.println("  ! no view " + key);
        return null;
    }

    /** The children a user sees: of a frame whose last child covers it (stacked fragments), that one. */
    private static List<View> shown(ViewGroup g) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            if (g.getChildAt(i).getVisibility() == View.VISIBLE) children.add(g.getChildAt(i));
        }
        // When a FrameLayout holds a list and, on top of it, a fragment container of the same
        // size, only the container counts, so views behind it are neither found nor printed.
        View last = children.isEmpty() ? null : children.get(children.size() - 1);
        // Sizes come from the last layout, so a frame and a last child that are both still 0 by 0
        // also count as covered.
        if (g instanceof FrameLayout && last != null && last.getWidth() == g.getWidth() && last.getHeight() == g.getHeight()) {
            return List.of(last);
        }
        return children;
    }

    // Depth-first over visible views and the children that shown returns; a hidden view hides its
    // whole subtree.
    private View byId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (View c : shown((ViewGroup) v)) {
                View found = byId(c, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, case included, so "Save" does not match "Save
        // video".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            return c;
        }
        if (v instanceof ViewGroup) {
            for (View c : shown((ViewGroup) v)) {
                View found = byText(c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    // Sends a down, a move to half the distance and an up at the full distance, 50 ms apart, along
    // the view's vertical centre; a 400-pixel-wide view with dx -300 goes from x 200 through 50 to
    // -100.
    private static void swipe(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    private void menu(String key) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Acts only on the most recent popup menu, and only while it is showing.
        if (popup == null || !shadowOf(popup).isShowing()) {
            out.println("  ! no popup menu open");
            return;
        }
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        // The menu is taken before dismiss, and the click listener is then called directly with
        // the item whose id name matches the key, as a tap on that item would do.
        Menu m = popup.getMenu();
        popup.dismiss();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(m.findItem(id));
    }

    private void screen() {
        if (!stack.isEmpty()) {
            out.println("  screen " + top().getClass().getSimpleName() + ":");
            print(top().getWindow().getDecorView(), 2);
        }
        ShadowActivity.PermissionsRequest request = prompt();
        if (request != null) {
            out.println("  permission prompt: " + String.join(", ", request.requestedPermissions) + " (allow / deny)");
        }
        Dialog d = dialog();
        if (d != null) {
            out.println("  dialog:");
            print(d.getWindow().getDecorView(), 2);
        }
        // Comparing against the printed count shows only toasts raised since the previous screen.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app's own resource package, get a "#name" label;
        // framework and generated ids stay unnamed.
        String id = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? "#" + app.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        // An ImageView is labelled with the bracketed name of the drawable resource it was created
        // from; a drawable not made from a resource gets no label.
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            text = res > 0 ? "[" + app.getResources().getResourceEntryName(res) + "]" : "";
        }
        // A view with neither id nor text prints nothing and adds no indent, so plain containers
        // vanish and their children keep the parent's depth.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println("  ".repeat(depth) + v.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : " \"" + text + "\""));
            depth++;
        }
        if (v instanceof ViewGroup) {
            for (View c : shown((ViewGroup) v)) print(c, depth);
        }
    }

    /** A device's finishAffinity closes the whole task, every activity under the caller too. */
    @Implements(Activity.class)
    public static class Task extends ShadowActivity {
        /**
         * Static so that follow can read it; set once any activity calls finishAffinity, and
         * nothing in this class resets it.
         */
        static boolean finished;

        @Implementation
        @Override
        protected void finishAffinity() {
            finished = true;
            super.finishAffinity();
        }
    }

    /** A device reads a video's duration from the file; here it is read from the MP4's mvhd box. */
    @Implements(MediaMetadataRetriever.class)
    public static class FileDurations extends ShadowMediaMetadataRetriever {
        /**
         * The source given to setDataSource, kept so that extractMetadata can open the file; null
         * until a Uri source is set.
         */
        private Uri uri;

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) {
            this.uri = uri;
            // Delegating as well keeps the default shadow's record of the source, which the
            // fallback lookups use.
            super.setDataSource(context, uri);
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            try {
                // A Uri whose path names no regular file makes mp4DurationMillis return -1.
                long ms = uri == null ? -1 : mp4DurationMillis(new File(uri.getPath()));
                // The file's duration is used only for the duration key and only when it was
                // found; any other key, or no duration, falls back to metadata registered through
                // ShadowMediaMetadataRetriever.addMetadata.
                return key == MediaMetadataRetriever.METADATA_KEY_DURATION && ms >= 0 ? String.valueOf(ms) : super.extractMetadata(key);
            } catch (Exception e) {
                // A read error also falls back to the registered metadata.
                return super.extractMetadata(key);
            }
        }
    }

    // Returns the movie duration in milliseconds, or -1 when the file is missing, has no mvhd box
    // in its first 1 MiB, or has a zero timescale.
    static long mp4DurationMillis(File f) throws Exception {
        if (!f.isFile()) return -1;
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            // Only the first 1 << 20 bytes are read, so an mvhd box placed after that point is not
            // found.
            byte[] all = new byte[(int) Math.min(in.length(), 1 << 20)];
            in.readFully(all);
            // ISO-8859-1 maps each byte to exactly one char, so the string index equals the byte
            // offset of the box type.
            int at = new String(all, StandardCharsets.ISO_8859_1).indexOf("mvhd");
            if (at < 0) return -1;
            // After the 4-byte type come a version byte, 3 flag bytes and the creation and
            // modification times (8 bytes each in version 1, 4 each in version 0), then the
            // timescale and the duration.
            java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(all, at + 4, all.length - at - 4);
            int version = b.get();
            b.position(b.position() + 3 + (version == 1 ? 16 : 8));
            // ByteBuffer's default big-endian order matches the box's, and the mask reads the
            // 32-bit fields as unsigned.
            long scale = b.getInt() & 0xffffffffL;
            long duration = version == 1 ? b.getLong() : b.getInt() & 0xffffffffL;
            // Version 0 with timescale 600 and duration 39000 gives 39000 * 1000 / 600 = 65000 ms;
            // integer division drops any fraction of a millisecond.
            return scale == 0 ? -1 : duration * 1000 / scale;
        }
    }
}
