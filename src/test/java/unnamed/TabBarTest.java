/*
 * Robolectric tests for the three platform screens. One test opens each screen, taps its tabs in a
 * fixed order and checks which tab image shows as selected after each tap. The other recreates
 * each screen and counts the fragments in its frame. Both tests rely on SCREENS having the same
 * order as their per-screen id arrays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab bar of each platform screen shows the open tab selected. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {
    /**
     * Index i here pairs with row i of the tab ids and the frame ids in both tests, so reordering
     * one without the others checks the wrong ids.
     */
    private static final Class<?>[] SCREENS = {TikTokActivity.class, FacebookActivity.class, InstagramActivity.class};

    private static void assertSelected(Activity screen, int[] tabs, int selected) {
        for (int t = 0; t < tabs.length; t++) {
            // Each tab id names a ViewGroup whose first child is the ImageView. The shadow reports
            // the resource id the drawable was created from, so only an image loaded from a
            // drawable resource can match.
            ImageView image = (ImageView) ((ViewGroup) screen.findViewById(tabs[t])).getChildAt(0);
            assertEquals(t == selected ? R.drawable.tab_selected : R.drawable.tab_unselected,
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theTappedTabShowsSelectedOnEachScreen() {
        int[][] tabs = {
                {R.id.tiktokDownlaodRL, R.id.tiktokProgressRL, R.id.tiktokCompletedRL},
                {R.id.fbDownlaodRL, R.id.fbProgressRL, R.id.fbCompletedRL},
                {R.id.instaDownlaodRL, R.id.instaProgressRL, R.id.instaCompletedRL}};
        for (int i = 0; i < SCREENS.length; i++) {
            Activity screen = Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().get();
            assertSelected(screen, tabs[i], 0);
            // The taps go 1, 2 and then back to 0, so the last step also checks that returning to
            // the default tab repaints the other two as unselected.
            for (int tab : new int[] {1, 2, 0}) {
                screen.findViewById(tabs[i][tab]).performClick();
                assertSelected(screen, tabs[i], tab);
            }
        }
    }

    /** A platform screen recreated (rotation) keeps the one fragment it had in its frame. */
    @Test
    public void aRecreatedScreenKeepsOneFragmentInItsFrame() {
        int[] frames = {R.id.tiktokFragmentFrame, R.id.fbFragmentFrame, R.id.instaFragmentFrame};
        for (int i = 0; i < SCREENS.length; i++) {
            int frame = frames[i];
            // recreate() tears the activity down and builds it again from saved state. If onCreate
            // added its fragment without regard to that state, the restored fragment and a new one
            // would both sit in the frame, and the count would be 2.
            AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class)).setup().recreate().get();
            assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == frame).count());
        }
    }
}
