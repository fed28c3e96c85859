package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.HowToUseTikTok;

/**
 * Hands the slide's touches to the activity's gesture detector, which turns flings into next and
 * previous clicks.
 */
public class TikTokTouchListener implements View.OnTouchListener {
    public final HowToUseTikTok activity;

    public TikTokTouchListener(HowToUseTikTok activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        HowToUseTikTok.getGestureDetector(this.activity).onTouchEvent(event);
        // Consumed, so the rest of the gesture after ACTION_DOWN reaches the detector too.
        return true;
    }
}
