/*
 * Hosts the Instagram screen: it inflates a layout with a fragment frame and three tab rows for
 * download, progress and completed, exposes the rows and the activity through static fields,
 * places an InstagramDownloadFragment in the frame on first creation, and attaches a listener
 * built with this activity to each row.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import unnamed.InstagramCompletedClickListener;
import unnamed.InstagramDownloadClickListener;
import unnamed.InstagramDownloadFragment;
import unnamed.InstagramProgressClickListener;

public class InstagramActivity extends AppCompatActivity{
    /**
     * Static so other classes can reach the rows without an instance; they stay null until
     * onCreate first runs and are overwritten by each new instance.
     */
    public static RelativeLayout downloadLayout, progressLayout, completedLayout;
    public static Activity activity;
    public ImageView downloadImage, progressImage, completedImage;

    /**
     * Uses add, not replace, so each call stacks another fragment in the frame; commit queues the
     * transaction and does not run it at once.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.instaFragmentFrame, fragment);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);


        activity = this;

        downloadLayout = findViewById(R.id.instaDownlaodRL);
        progressLayout = findViewById(R.id.instaProgressRL);
        completedLayout = findViewById(R.id.instaCompletedRL);

        downloadImage = findViewById(R.id.instaDownlaodImg);
        progressImage = findViewById(R.id.instaProgressImg);
        completedImage = findViewById(R.id.instaCompletedImg);



        // When the activity is recreated, the fragment manager restores the earlier fragment, so
        // skipping the add when there is saved state prevents a second copy.
        if (savedInstanceState == null) {
            showFragment(new InstagramDownloadFragment());
        }


        downloadLayout.setOnClickListener(new InstagramDownloadClickListener(this));
        progressLayout.setOnClickListener(new InstagramProgressClickListener(this));
        completedLayout.setOnClickListener(new InstagramCompletedClickListener(this));

    }
}
