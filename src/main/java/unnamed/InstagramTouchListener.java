package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.HowToUseInstagram;

/**
 * Hands the slide's touches to the activity's gesture detector, so a swipe steps the slides.
 */
public class InstagramTouchListener implements View.OnTouchListener {
    public final HowToUseInstagram activity;

    public InstagramTouchListener(HowToUseInstagram activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        HowToUseInstagram.getGestureDetector(this.activity).onTouchEvent(event);
        // True keeps the rest of the gesture coming to this view, so the detector sees the fling.
        return true;
    }
}
