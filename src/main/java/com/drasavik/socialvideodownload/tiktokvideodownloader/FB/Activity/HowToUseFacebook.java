/*
 * Shows a four-page Facebook guide as one image that the user steps through with a next button, a
 * previous button or a horizontal swipe. SwipeListener turns swipes into performClick calls on
 * those same buttons, so both input paths share the button listeners. A touch listener built with
 * this activity sits on the image and can reach the detector through getGestureDetector.
 * currentIndex picks the drawable from imageResIds, valid from 0 to 3.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import android.support.v7.app.AppCompatActivity;
import unnamed.FacebookCloseClickListener;
import unnamed.FacebookNextClickListener;
import unnamed.FacebookTouchListener;
import unnamed.PreviousImageClickListener;

public class HowToUseFacebook extends AppCompatActivity{

    public ImageView imageView, closeButton, previousButton;
    public LinearLayout nextButton;
    public GestureDetector gestureDetector;
    public int[] imageResIds = {R.drawable.fb_1, R.drawable.fb_2, R.drawable.fb_3, R.drawable.fb_4};
    public int currentIndex = 0;

    /**
     * Returns null if called before onCreate assigns the detector.
     */
    public static GestureDetector getGestureDetector(HowToUseFacebook activity) {
        return activity.gestureDetector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use_fb);


        imageView = findViewById(R.id.fbImg);
        closeButton = findViewById(R.id.fbclose);
        previousButton = findViewById(R.id.fbPrevious);
        nextButton = findViewById(R.id.fbNext);


        /*Click Listeners*/
        closeButton.setOnClickListener(new FacebookCloseClickListener(this));
        imageView.setImageResource(imageResIds[currentIndex]);
        // currentIndex still holds its initial 0 here, so this always takes the first branch and
        // hides previous on the first page.
        if (currentIndex==0){
            previousButton.setVisibility(View.GONE);
        }else {
            previousButton.setVisibility(View.VISIBLE);
        }
        nextButton.setOnClickListener(new FacebookNextClickListener(this));
        previousButton.setOnClickListener(new PreviousImageClickListener(this));

        gestureDetector = new GestureDetector(new SwipeListener());
        imageView.setOnTouchListener(new FacebookTouchListener(this));


    }

    private class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A leftward fling of more than 50 px at more than 50 px/s advances. For example, down
            // at x=300 and up at x=200 gives 100, so next is clicked. Returning false reports the
            // fling as not consumed.
            if ((e1.getX() - e2.getX()) > 50 && Math.abs(velocityX) > 50) {
                nextButton.performClick();
            } else if ((e2.getX() - e1.getX()) > 50 && Math.abs(velocityX) > 50) {
                previousButton.performClick();
            }
            return false;
        }
    }
}
