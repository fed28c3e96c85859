/*
 * Hosts the Facebook screen: it inflates a layout with a fragment frame and three tab rows for
 * download, progress and completed, publishes the rows and the activity through static fields,
 * puts a FacebookFragment in the frame on first creation, and gives each row a listener built with
 * this activity.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import unnamed.FacebookCompletedClickListener;
import unnamed.FacebookDownloadClickListener;
import unnamed.FacebookFragment;
import unnamed.FacebookProgressClickListener;
import android.support.v4.app.FragmentTransaction;

public class FacebookActivity extends AppCompatActivity  {

    /**
     * Static so other classes can reach the rows without an instance; they are null until onCreate
     * first runs, and each new instance overwrites them.
     */
    public static RelativeLayout downloadLayout, progressLayout, completedLayout;
    public static Activity activity;
    public ImageView downloadImage, progressImage, completedImage;

    /**
     * Adds rather than replaces, so each call stacks another fragment in the frame; commit only
     * queues the transaction to run later.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fbFragmentFrame, fragment);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb);


        activity = this;

        downloadLayout = findViewById(R.id.fbDownlaodRL);
        progressLayout = findViewById(R.id.fbProgressRL);
        completedLayout = findViewById(R.id.fbCompletedRL);

        downloadImage = findViewById(R.id.fbDownlaodImg);
        progressImage = findViewById(R.id.fbProgressImg);
        completedImage = findViewById(R.id.fbCompletedImg);



        // After recreation the fragment manager restores the fragment added earlier, so adding
        // only when there is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            showFragment(new FacebookFragment());
        }


        /*Click Listener*/
        downloadLayout.setOnClickListener(new FacebookDownloadClickListener(this));
        progressLayout.setOnClickListener(new FacebookProgressClickListener(this));
        completedLayout.setOnClickListener(new FacebookCompletedClickListener(this));

    }
}
