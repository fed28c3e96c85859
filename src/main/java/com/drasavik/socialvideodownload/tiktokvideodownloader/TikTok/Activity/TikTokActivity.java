/*
 * Hosts the TikTok screen: it inflates a layout with a fragment frame and three tab rows for
 * download, progress and completed, exposes the rows and the activity through static fields,
 * places a VideoDownloadFragment in the frame on first creation, and gives each row a listener
 * built with this activity.
 */
package com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import unnamed.TikTokCompletedClickListener;
import unnamed.TikTokDownloadClickListener;
import unnamed.TikTokProgressClickListener;
import unnamed.VideoDownloadFragment;

public class TikTokActivity extends AppCompatActivity {

    /**
     * Static so other classes can reach the rows without an instance; they are null before the
     * first onCreate and are replaced by each new instance.
     */
    public static RelativeLayout downloadLayout, progressLayout, completedLayout;
    public static Activity activity;
    /** Clicked when a download's interstitial closes: the completed tab. */
    public static android.view.View refreshButton;
    public ImageView downloadImage, progressImage, completedImage;

    /**
     * Adds instead of replacing, so repeated calls stack fragments in the frame; commit schedules
     * the transaction rather than running it immediately.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.tiktokFragmentFrame, fragment);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok);


        activity = this;

        downloadLayout = findViewById(R.id.tiktokDownlaodRL);
        progressLayout = findViewById(R.id.tiktokProgressRL);
        completedLayout = findViewById(R.id.tiktokCompletedRL);
        // This is the same view object as completedLayout, so clicking refreshButton runs the
        // completed listener attached below, even though it is attached after this assignment.
        refreshButton = completedLayout;

        downloadImage = findViewById(R.id.tiktokDownlaodImg);
        progressImage = findViewById(R.id.tiktokProgressImg);
        completedImage = findViewById(R.id.tiktokCompletedImg);




        // The fragment manager restores the previously added fragment on recreation, so the add is
        // skipped when there is saved state, which avoids a duplicate.
        if (savedInstanceState == null) {
            showFragment(new VideoDownloadFragment());
        }


        /*Click Listeners*/
        downloadLayout.setOnClickListener(new TikTokDownloadClickListener(this));
        progressLayout.setOnClickListener(new TikTokProgressClickListener(this));
        completedLayout.setOnClickListener(new TikTokCompletedClickListener(this));

    }
}
