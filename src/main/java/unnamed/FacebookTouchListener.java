package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.HowToUseFacebook;

/**
 * Hands the slide's touches to the activity's gesture detector, which turns flings into next and
 * previous clicks.
 */
public class FacebookTouchListener implements View.OnTouchListener {
    public final HowToUseFacebook activity;

    public FacebookTouchListener(HowToUseFacebook activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        HowToUseFacebook.getGestureDetector(this.activity).onTouchEvent(event);
        // Consumed, so the rest of the gesture after ACTION_DOWN reaches the detector too.
        return true;
    }
}
