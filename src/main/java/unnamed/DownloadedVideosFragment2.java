/*
 * Lists the video files found in the Instagram subfolder of NetworkUtils.storagePath, turning each
 * one whose duration can be read into a VideoItem with its name, path, formatted size, modified
 * date and duration. onCreateView builds videoList from those items, then copies it into
 * videoList2 with null entries inserted as ad slots, and hands videoList2 to VideoListAdapter. The
 * adapter picks a row layout by checking whether an entry is null: video rows get a thumbnail,
 * text and click listeners, and null rows start a native ad load whose result goes into a
 * container through populateNativeAd. formatFileSize, roundToTwoDecimals and formatDuration turn
 * raw numbers into the strings shown in each row. When RateHelper and AdManager both allow it,
 * onCreateView also shows a rate dialog, and it clears AdManager's flag first.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps two lists: videoList holds only real videos, and videoList2 is what the adapter displays.
 */
public class DownloadedVideosFragment2 extends Fragment {
    public RecyclerView recyclerView;
    public ImageView open_insta;
    public VideoListAdapter adapter;
    /**
     * Holds only non-null VideoItem entries, and onCreateView replaces it with a new list on every
     * call.
     */
    public ArrayList<VideoItem> videoList = new ArrayList<VideoItem>();
    /**
     * The adapter's display list, in which a null entry marks an ad row; onCreateView clears it in
     * place rather than replacing it.
     */
    public ArrayList<VideoItem> videoList2 = new ArrayList<VideoItem>();
    public LinearLayout noDataLayout;

    /**
     * Lists the downloaded Instagram videos, with an ad slot after every four items,
     * and shows the rate dialog when it is due.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.insta_fragment_downloaded, container, false);
        view.findViewById(R.id.imgBack).setOnClickListener(new OnBackClickListener(DownloadedVideosFragment2.this));
        open_insta = (ImageView) view.findViewById(R.id.open_insta);
        open_insta.setOnClickListener(new OpenInstaClickListener(this));
        recyclerView = view.findViewById(R.id.gridview);
        noDataLayout = (LinearLayout) view.findViewById(R.id.tv_no_data);
        // Hidden at the start; one of the three fallback branches below makes it visible again
        // when there is nothing to list.
        noDataLayout.setVisibility(View.GONE);

        File file = new File(NetworkUtils.storagePath + "/Instagram/");

        // File.listFiles returns null when the path is not a readable directory, so a missing
        // folder goes straight to the no-data view.
        if (file.listFiles() != null) {
            noDataLayout.setVisibility(View.GONE);
            File[] files = null;
            if (file.isDirectory()) {
                files = file.listFiles();
                // Sorting happens before any VideoItem is built, so the list order is whatever
                // FileDateComparator decides.
                Arrays.sort(files, new FileDateComparator(DownloadedVideosFragment2.this));
            }
            videoList = new ArrayList<VideoItem>();
            videoList2.clear();
            // A file whose duration cannot be read is left out and the scan goes on with the next.
            try {
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        VideoItem videoItem = new VideoItem();
                        videoItem.name = files[i].getName();
                        videoItem.path = files[i].getAbsolutePath();

                        videoItem.size = formatFileSize(files[i]);

                        File file2 = files[i];
                        // If formatting the date throws, the item keeps this placeholder text
                        // instead of a date.
                        String lastModDate = "none";
                        try {
                            Date lastModDate2 = new Date(file2.lastModified());
                            // Pattern is day-month-year, then three spaces, then 24-hour hours and
                            // minutes.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy   HH:mm");
                            lastModDate = simpleDateFormat.format(lastModDate2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        videoItem.date = lastModDate;
                        Uri uri = Uri.parse(String.valueOf(files[i]));
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            // The activity held in InstagramActivity.activity is used as the
                            // context for reading the file's metadata.
                            retriever.setDataSource(InstagramActivity.activity, uri);

                            // The duration metadata is a string of milliseconds. If it is null,
                            // parseInt throws.
                            videoItem.durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Skips the add at the end of the loop, so this file gets no row; the
                            // finally block below still releases the retriever before the next
                            // file.
                            continue;
                        } finally {
                            // Runs on both the success path and the skip path, so each retriever
                            // is released once per file.
                            retriever.release();
                        }
                        videoList.add(videoItem);
                    }
                } else {
                    // Reached when listFiles was non-null but isDirectory returned false, which
                    // leaves files null.
                    noDataLayout.setVisibility(View.VISIBLE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Can be empty even when the folder has files, if every file's duration failed to
            // parse.
            if (videoList.size() != 0) {
                noDataLayout.setVisibility(View.GONE);

                // With more than four videos, a null goes before indices 4, 8 and so on; for
                // example 6 videos give v0..v3, null, v4, v5, which is 7 entries. With four or
                // fewer, one null is added after the last video, so 3 videos give 4 entries.
                for (int i = 0; i < videoList.size(); i++) {

                    if (videoList.size() > 4) {
                        if (i != 0) {
                            if (i % 4 == 0) {

                                videoList2.add(null);
                            }
                        }
                        videoList2.add(videoList.get(i));
                    } else {
                        videoList2.add(videoList.get(i));

                        if (i == videoList.size() - 1) {
                            videoList2.add(null);
                        }
                    }
                }


                // A count over four divisible by four gets one more trailing ad row. For example,
                // 8 videos give 10 entries.
                if (videoList.size() > 4 && videoList.size() % 4 == 0) {
                    videoList2.add(null);
                }

                // Gets videoList2, not videoList, so positions in the adapter include the ad
                // slots.
                adapter = new VideoListAdapter(InstagramActivity.activity, videoList2);
                // A span count of 1 makes the grid a single column.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(InstagramActivity.activity, 1);

                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // The flag is cleared before the dialog is shown, so later calls skip the dialog for as
        // long as the flag stays false.
        if (RateHelper.shouldShowRate(InstagramActivity.activity) && AdManager.shouldShowRateDialog) {
            AdManager.shouldShowRateDialog = false;
            Dialog alertDialog = new Dialog(InstagramActivity.activity);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background lets the dialog_save_rate layout draw its own
            // edges.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setContentView(R.layout.dialog_save_rate);
            alertDialog.findViewById(R.id.bt_rate).setOnClickListener(new RateClickListener(this, alertDialog));
            alertDialog.findViewById(R.id.bt_later).setOnClickListener(new LaterClickListener(this, alertDialog));
            alertDialog.show();
        }
        return view;
    }

    /**
     * Formats a duration in milliseconds as [h:]m:ss.
     */
    public static String formatDuration(long duration) {
        String videoDurationString = "";
        // Splits the milliseconds with integer division. For example, 3723000 ms gives hours 1,
        // then 123000 % 60000 leaves minutes 2 and seconds 3.
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0)
            videoDurationString = videoDurationString + hours + ":";

        // Minutes are never zero-padded, and the hours part is added only when it is above zero.
        videoDurationString = videoDurationString + minutes + ":";
        videoDurationString = videoDurationString + TextBuilder.concat(seconds < 10 ? "0" : "", seconds);

        return videoDurationString;
    }

    /**
     * Round File size to 2 decimal before showing it to user
     *
     * @return double decimal value
     */
    public double roundToTwoDecimals(double mFileSize) {
        // US symbols force '.' as the decimal separator, so Double.valueOf can parse the formatted
        // text whatever the device locale is; "#.##" keeps at most two decimals and drops trailing
        // zeros.
        DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        // Returned unchanged if parsing the formatted text fails.
        double returnValue = 1.0;
        try {
            returnValue = Double.valueOf(twoDForm.format(mFileSize));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnValue;
    }

    /**
     * @return files size (in bytes, KB, MB, GB, TB)
     */
    public String formatFileSize(File file) {
        String fileSize;
        // Anything that is not a regular file, such as a directory, is shown as "Unknown".
        if (file.isFile()) {
            double mFileSize = file.length();
            String mFileSizeValue;
            String unit;
            // This branch has no leading space and keeps the ".0" from the double, so 512 bytes
            // shows as "512.0Bytes".
            if (mFileSize < 1024.0d) {
                mFileSizeValue = String.valueOf(mFileSize);
                unit = "Bytes";
            } else if (mFileSize >= 1024.0d && mFileSize < Math.pow(1024.0d, 2.0d)) {
                mFileSizeValue = String.valueOf(roundToTwoDecimals(mFileSize / 1024.0d));
                unit = " KB";
            } else if (mFileSize > 1024.0d && mFileSize < Math.pow(1024.0d, 3.0d)) {
                mFileSizeValue = String.valueOf(roundToTwoDecimals(mFileSize / Math.pow(1024.0d, 2.0d)));
                unit = " MB";
            } else if (mFileSize > 1024.0d && mFileSize < Math.pow(1024.0d, 4.0d)) {
                mFileSizeValue = String.valueOf(roundToTwoDecimals(mFileSize / Math.pow(1024.0d, 3.0d)));
                unit = " GB";
            } else {
                mFileSizeValue = String.valueOf(roundToTwoDecimals(mFileSize / Math.pow(1024.0d, 4.0d)));
                unit = " TB";
            }
            fileSize = mFileSizeValue.concat(unit);
        } else {
            fileSize = "Unknown";
        }
        return fileSize;
    }

    /**
     * Shows entries from data, where a null entry is an ad row and any other entry is a video row.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {

        /**
         * populateNativeAd reads this field, so it must hold a loaded ad before that method runs.
         */
        public UnifiedNativeAd nativeAd;
        public Context context;
        public DownloadedVideosFragment2 owner = DownloadedVideosFragment2.this;
        public ArrayList<VideoItem> data = new ArrayList<>();


        public VideoListAdapter(Context context, ArrayList<VideoItem> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Asks the media scanner to index one file, and ScanCompletedListener receives the
         * completion callback.
         */
        public final void scanFile(Context context, File yourFile) {
            MediaScannerConnection.scanFile(context, new String[]{yourFile.getAbsolutePath()}, null,
                    new ScanCompletedListener(this, context));
        }

        @Override
        public int getItemViewType(int position) {
            // Uses the same null test as onBindViewHolder, which repeats it instead of calling
            // this method.
            return data.get(position) == null ? noAdViewType : videoViewType;

        }

        /**
         * View type 0 is used for null ad slots and view type 1 for videos.
         */
        public int noAdViewType = 0;
        public int videoViewType = 1;

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView menu;
            public TextView name, size, date, durationView;
            /**
             * Only the ad layout contains nativeAdLayout and only the video layout contains the
             * other views, so in each holder the fields for the other layout are null.
             */
            public LinearLayout nativeAd;

            public VideoViewHolder(View view) {
                super(view);
                RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.ll_listitem);
                thumbnail = view.findViewById(R.id.squreimageview);
                menu = (ImageView) view.findViewById(R.id.ll_menu);
                name = (TextView) view.findViewById(R.id.tv_filename);
                size = (TextView) view.findViewById(R.id.tv_filesize);
                date = (TextView) view.findViewById(R.id.tv_filedate);
                durationView = (TextView) view.findViewById(R.id.txtduration);
                nativeAd = view.findViewById(R.id.nativeAdLayout);

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater;
            int layoutId;
            if (viewType == videoViewType) {
                inflater = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.adepter_video_creation;
            } else {
                inflater = LayoutInflater.from(parent.getContext());
                layoutId = R.layout.ad_item;
            }
            View view = inflater.inflate(layoutId, parent, false);
            // Both layouts share VideoViewHolder, and onBindViewHolder uses only the fields that
            // exist in the inflated layout.
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            final VideoViewHolder viewHolder = (VideoViewHolder) holder;

            if ((data.get(position) == null ? noAdViewType : videoViewType) == videoViewType) {
                Glide
                        .with(context)
                        .load(data.get(position).path)
                        .into(viewHolder.thumbnail);

                viewHolder.name.setText(data.get(position).name);
                viewHolder.size.setText((data.get(position).size));
                viewHolder.date.setText((data.get(position).date));
                // Widens the int duration to long for formatDuration.
                viewHolder.durationView.setText("" + formatDuration((long) data.get(position).durationMs));
                // Each listener captures the position at bind time.
                viewHolder.itemView.setOnClickListener(new VideoItemClickListener(this, position));
                viewHolder.menu.setOnClickListener(new VideoMenuClickListener(this, position));

            } else {
                // The cast needs an Activity context; the adapter is created with
                // InstagramActivity.activity.
                Activity activity = (Activity) context;
                LinearLayout nativeAdLayout = viewHolder.nativeAd;
                String nativeAdUnitId = AdIds.nativeAdUnitId;
                AdLoader adLoader = new AdLoader.Builder(activity, nativeAdUnitId)
                        .forUnifiedNativeAd(new NativeAdListenerWrapper(this, activity, nativeAdLayout))
                        .withAdListener(new AdListenerWrapper(this))
                        .withNativeAdOptions(new NativeAdOptions.Builder().build())
                        .build();
                // A fresh ad request is sent every time an ad row is bound, so an ad row that
                // scrolls back into view loads again.
                adLoader.loadAd(new AdRequest.Builder().build());

            }


        }

        /**
         * Inflates small_native_ad, registers each asset view with the ad view, fills each asset
         * from nativeAd or hides it when the asset is null, and then puts the result into the
         * container.
         */
        public void populateNativeAd(Activity activity, LinearLayout mAdContainerView) {
            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.small_native_ad, null);
            boolean isHardwareAccelerated = adView.isHardwareAccelerated();

            UnifiedNativeAd unifiedNativeAd = nativeAd;
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Locate the view that will hold the headline, set its text, and call the
            // UnifiedNativeAdView's setHeadlineView method to register it.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // Populate the UnifiedNativeAdView object with the native ad assets.
            ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            // Missing text assets become INVISIBLE and keep their space, while a missing icon
            // below is set GONE and collapses.
            if (unifiedNativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
            }

            if (unifiedNativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }

            if (unifiedNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(unifiedNativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(unifiedNativeAd);

            // Get the video controller for the ad.
            VideoController vc = unifiedNativeAd.getVideoController();

            // Video lifecycle callbacks are registered only when the ad actually has video.
            if (vc.hasVideoContent()) {
                // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
                // VideoController will call methods on this object when events occur in the video
                // lifecycle.
                vc.setVideoLifecycleCallbacks(new DefaultCallback(this));
            }
            // Clearing the container first keeps a rebound row from stacking several ad views.
            mAdContainerView.removeAllViews();
            mAdContainerView.addView(adView);
        }
    }

    //VideoItem model class
    class VideoItem {
        /**
         * size and date are stored as ready-to-show strings built by onCreateView.
         */
        public String path, size, date, name;
        /**
         * Milliseconds parsed from the file's duration metadata.
         */
        public int durationMs;

        public VideoItem() {
        }
    }
}
