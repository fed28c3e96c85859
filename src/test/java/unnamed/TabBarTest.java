package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Job 8: the tab bar of each platform screen shows the open tab selected. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    private static void assertSelected(Activity screen, int[] tabs, int selected) {
        for (int t = 0; t < tabs.length; t++) {
            ImageView image = (ImageView) ((ViewGroup) screen.findViewById(tabs[t])).getChildAt(0);
            assertEquals(t == selected ? R.drawable.tab_selected : R.drawable.tab_unselected,
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void theTappedTabShowsSelectedOnEachScreen() {
        Class<?>[] screens = {TikTokActivity.class, FacebookActivity.class, InstagramActivity.class};
        int[][] tabs = {
                {R.id.tiktokDownlaodRL, R.id.tiktokProgressRL, R.id.tiktokCompletedRL},
                {R.id.fbDownlaodRL, R.id.fbProgressRL, R.id.fbCompletedRL},
                {R.id.instaDownlaodRL, R.id.instaProgressRL, R.id.instaCompletedRL}};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertSelected(screen, tabs[i], 0);
            for (int tab : new int[] {1, 2, 0}) {
                screen.findViewById(tabs[i][tab]).performClick();
                assertSelected(screen, tabs[i], tab);
            }
        }
    }
}
