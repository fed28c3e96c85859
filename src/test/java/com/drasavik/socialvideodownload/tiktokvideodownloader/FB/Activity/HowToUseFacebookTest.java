/*
 * Drives HowToUseFacebook through its button fields and through touch events on its image: next
 * and previous step the slide index, previous hides on the first slide, extra next taps stop at
 * the last index, swipes step back or forward, and close finishes the activity.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The four Facebook slides step by tap and swipe, and close. */
@RunWith(RobolectricTestRunner.class)
public class HowToUseFacebookTest {

    /**
     * Sends a down at fromX, a move to the midpoint and an up at toX, 10 ms apart and all at y
     * 100; fromX below toX is a rightward drag.
     */
    void swipe(HowToUseFacebook activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void slidesStepAndClose() {
        HowToUseFacebook activity = Robolectric.buildActivity(HowToUseFacebook.class).setup().get();
        assertEquals(View.GONE, activity.previousButton.getVisibility());
        activity.nextButton.performClick();
        assertEquals(1, activity.currentIndex);
        assertEquals(View.VISIBLE, activity.previousButton.getVisibility());
        activity.previousButton.performClick();
        assertEquals(0, activity.currentIndex);
        assertEquals(View.GONE, activity.previousButton.getVisibility());
        // Five taps from index 0 end at 3, not 5, so next stops at the last of the four slides.
        for (int i = 0; i < 5; i++) {
            activity.nextButton.performClick();
        }
        assertEquals(3, activity.currentIndex);
        // A rightward drag of 200 pixels goes back one slide, and the leftward drag after it goes
        // forward one.
        swipe(activity, 100, 300);
        assertEquals(2, activity.currentIndex);
        swipe(activity, 300, 100);
        assertEquals(3, activity.currentIndex);
        activity.closeButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
