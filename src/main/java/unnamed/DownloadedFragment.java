/*
 * Shows the videos in a folder under StoragePaths.rootPath as a one-column RecyclerView with
 * native ad rows mixed in. onCreateView sorts the files, builds a FileItem for each file (size
 * text, modified date, duration), then copies the items into adItems and inserts null entries as
 * ad slots. VideoAdapter treats a null entry as an ad row and starts a native ad load each time
 * such a row is bound; populateNativeAd fills a row from the adapter's nativeAd field. Last, a
 * rate dialog may be shown, gated by a stored preference and the static RateState.showRate.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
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
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DownloadedFragment extends Fragment {

    /**
     * Holds only the files whose duration could be read, in sorted order. It is replaced by a new
     * list on each onCreateView.
     */
    public ArrayList<FileItem> files = new ArrayList<>();
    public RecyclerView recyclerView;
    public ImageView openFbButton;

    public LinearLayout noDataLayout;

    /**
     * This is the list the adapter shows; VideoAdapter keeps this same list object. It is cleared
     * before rebuilding, so making the view again does not add duplicate rows.
     */
    public ArrayList<FileItem> adItems = new ArrayList<>();
    public VideoAdapter adapter;



    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fb_fragment_downloaded, container, false);

        ((View) root.findViewById(R.id.imgBack)).setOnClickListener(new BackClickListener(this));
        openFbButton = (ImageView) root.findViewById(R.id.open_fb);
        openFbButton.setOnClickListener(new OpenFacebookClickListener(this));

        recyclerView = root.findViewById(R.id.gridview);
        noDataLayout = root.findViewById(R.id.tv_no_data);

        noDataLayout.setVisibility(View.GONE);
        openFbButton.setVisibility(View.VISIBLE);

        File listFile = new File(StoragePaths.rootPath + "/Facebook/");

        // File.listFiles returns null when the folder is missing or is not a directory, and that
        // case shows the no-data layout.
        if (listFile.listFiles() != null) {
            noDataLayout.setVisibility(View.GONE);

            File[] listFiles = null;

            if (listFile.isDirectory()) {
                listFiles = listFile.listFiles();
                // The order comes from FileComparator, and the ad slots below are placed by
                // position in that order.
                Arrays.sort(listFiles, new FileComparator(this));
            }

            files = new ArrayList<>();
            adItems.clear();
            // A file whose duration cannot be read is left out and the loop goes on with the next.
            try {
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        FileItem fileItem = new FileItem();
                        fileItem.name = listFiles[i].getName();
                        fileItem.path = listFiles[i].getAbsolutePath();
                        // get file info

                        fileItem.size = formatFileSize(listFiles[i]);
                        String date;
                        try {
                            // The pattern gives day-month-year, three spaces, then 24-hour time.
                            // If formatting fails, "none" is stored.
                            Date lastModDate = new Date(listFiles[i].lastModified());
                            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy   HH:mm");
                            date = formatter.format(lastModDate);
                        } catch (Exception e) {
                            e.printStackTrace();
                            date = "none";
                        }
                        fileItem.date = date;
                        // The Uri is parsed from the file's path text.
                        Uri uri = Uri.parse("" + listFiles[i]);
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                        try {
                            retriever.setDataSource(FacebookActivity.activity, uri);
                            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // METADATA_KEY_DURATION is milliseconds as text; a null or non-numeric
                            // value throws here.
                            fileItem.duration = Integer.parseInt(durationStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            continue;
                        } finally {
                            // release is in finally, so the retriever is freed both for kept files
                            // and for skipped ones.
                            retriever.release();
                        }

                        // Only reached when the duration parsed, so every stored item has a
                        // duration.
                        files.add(fileItem);
                    }
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (files.size() != 0) {

                noDataLayout.setVisibility(View.GONE);

                // insert a null entry (ad slot) after every fourth video
                for (int i = 0; i < files.size(); i++) {

                    // 9 files give v0-v3, ad, v4-v7, ad, v8. 8 files give v0-v3, ad, v4-v7, ad. 3
                    // files give v0-v2, ad. 4 files give v0-v3, ad.
                    if (files.size() > 4) {
                        // The check i != 0 keeps an ad slot from coming before the first video.
                        if (i != 0 && i % 4 == 0) {
                            adItems.add(null);
                        }
                        adItems.add(files.get(i));
                    } else {
                        // With four or fewer files, a single slot follows the last file.
                        adItems.add(files.get(i));
                        if (i == files.size() - 1) {
                            adItems.add(null);
                        }
                    }
                }

                // Appends a final slot when a count over 4 is a multiple of 4, so the last group
                // of four is also followed by an ad.
                if (files.size() > 4 && files.size() % 4 == 0) {
                    adItems.add(null);
                }

                // The adapter gets adItems itself. A GridLayoutManager with span 1 gives one row
                // per entry.
                adapter = new VideoAdapter(FacebookActivity.activity, adItems);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(FacebookActivity.activity, 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(adapter);

            } else {
                // Shown when the folder has files but every one was skipped.
                noDataLayout.setVisibility(View.VISIBLE);
            }

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }



        // The preference defaults to true. RateState.showRate is cleared before the dialog is
        // built, so the dialog is not shown again while that flag stays false.
        if (shouldShowRate(FacebookActivity.activity)) {
            if (RateState.showRate) {

                RateState.showRate = false;
                final Dialog dialog2 = new Dialog(FacebookActivity.activity);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the dialog_save_rate layout visible.
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog2.setContentView(R.layout.dialog_save_rate);
                // Both button listeners receive this fragment and this dialog instance.
                dialog2.findViewById(R.id.bt_rate).setOnClickListener(new RateClickListener(this, dialog2));
                dialog2.findViewById(R.id.bt_later).setOnClickListener(new LaterClickListener(this, dialog2));
                dialog2.show();

            }
        }

        return root;
    }

    /**
     * One video row. duration is in milliseconds; size and date are already display text.
     */
    class FileItem {
        public String date;
        public int duration;
        public String name;
        public String path;
        public String size;

        public FileItem() {
        }
    }

    /**
     * Hours appear only when nonzero, minutes are not padded, and seconds are padded to two
     * digits. 3723000 ms gives 1 hour with 123000 left, which is 2 minutes and 3 seconds, so the
     * result is "1:2:03". 65000 gives "1:05".
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / 3600000L);
        long remainder = millis % 3600000L;
        // The cast applies to remainder before the division. This holds because remainder is
        // always below 3600000.
        int minute = (int) remainder / 60000;
        int second = (int) (remainder % 60000L / 1000L);
        return (hours > 0 ? hours + ":" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
    }

    /**
     * Picks the row type per entry: null means an ad row and anything else a video row. Both types
     * share FileViewHolder.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        public ArrayList<FileItem> items = new ArrayList<>();
        /**
         * getItemViewType returns these codes and onCreateViewHolder chooses the layout from them.
         */
        public int adViewType = 0, videoViewType = 1;
        public Context context;
        /**
         * populateNativeAd reads this field. The shown adapter methods never assign it, so it must
         * be set before that call.
         */
        public UnifiedNativeAd nativeAd;
        /**
         * The fragment that shows this list; the row menu starts its share chooser from it.
         */
        public DownloadedFragment owner = DownloadedFragment.this;


        public VideoAdapter(Context context, ArrayList<FileItem> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * findViewById returns null for ids the inflated layout lacks. The video fields are used
         * only on video rows, and nativeAdLayout only on ad rows.
         */
        public class FileViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView fileNameView, fileSizeView, fileDateView, durationView;
            public ImageView menuButton;

            public LinearLayout nativeAdLayout;

            public FileViewHolder(View view) {
                super(view);
                RelativeLayout itemRoot = (RelativeLayout) view.findViewById(R.id.ll_listitem);
                thumbnail = (ImageView) view.findViewById(R.id.squreimageview);
                menuButton = (ImageView) view.findViewById(R.id.ll_menu);
                fileNameView = (TextView) view.findViewById(R.id.tv_filename);
                fileSizeView = (TextView) view.findViewById(R.id.tv_filesize);
                fileDateView = (TextView) view.findViewById(R.id.tv_filedate);
                durationView = view.findViewById(R.id.txtduration);

                nativeAdLayout = view.findViewById(R.id.nativeAdLayout);
            }
        }

        //tell the recyclerView how many rows
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            // Any type other than videoViewType gets the ad layout.
            if (viewType == videoViewType) {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.adepter_video_creation, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_item, viewGroup, false);
            }
            return new FileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

            FileViewHolder holder = (FileViewHolder) viewHolder;

            int viewType = getItemViewType(position);

            if (viewType == videoViewType) {

                // Glide loads the thumbnail straight from the file path.
                Glide.with(context).load(items.get(position).path).into(holder.thumbnail);

                holder.fileNameView.setText(items.get(position).name);
                holder.fileSizeView.setText(items.get(position).size);
                holder.fileDateView.setText(items.get(position).date);
                holder.durationView.setText("" + formatDuration((long) items.get(position).duration));

                // Both listeners capture the position at bind time, together with this adapter.
                holder.itemView.setOnClickListener(new VideoClickListener(this, position));

                holder.menuButton.setOnClickListener(new MenuClickListener(this, position));

            } else {

                // The adapter's context is cast, so the adapter must be built with an Activity.
                Activity activity = (Activity) context;
                LinearLayout linearLayout = holder.nativeAdLayout;

                String adUnitId = AdIds.nativeAdUnitId;

                AdHelper.checkNotNull(activity, (Object) "context cannot be null");
                // A new loader and request are built on every bind of an ad row, so binding the
                // same slot again asks for another ad.
                AdLoaderBuilderDelegate builder = AdClientProvider.getInstance()
                        .createAdLoaderBuilder(activity, adUnitId, new AdapterCreator());

                // This row's nativeAdLayout goes to the loaded-ad listener together with the
                // adapter and the activity.
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, activity, linearLayout);

                // Each setup step logs a RemoteException and carries on with the next step.
                try {
                    builder.setUnifiedNativeAdListener(new NativeAdLoadedListenerWrapper(loadedListener));
                } catch (RemoteException ex) {
                    AdHelper.logWarning("Failed to add google native ad listener", ex);
                }

                NativeAdListener adListener = new NativeAdListener(this);

                try {
                    builder.setAdListener(new AdListenerWrapper(adListener));
                } catch (RemoteException ex) {
                    AdHelper.logWarning("Failed to set AdListener.", ex);
                }

                NativeAdOptions adOptions =
                        new NativeAdOptions.Builder()
                                .build();

                try {
                    builder.setNativeAdOptions(new NativeAdOptionsWrapper(adOptions));
                } catch (RemoteException ex) {
                    AdHelper.logWarning("Failed to specify native ad options", ex);
                }

                AdLoader adLoader = null;
                try {
                    adLoader = new AdLoader(activity, builder.build());

                } catch (RemoteException e) {
                    AdHelper.logError("Failed to build AdLoader.", e);
                }

                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);

            }
        }

        /**
         * Inflates a new small_native_ad view, registers its asset views, and fills them from
         * nativeAd. It then makes that view the only child of linearLayout. Missing optional text
         * assets are made INVISIBLE, which keeps their space; a missing icon is made GONE, which
         * frees it.
         */
        public void populateNativeAd(Activity context, LinearLayout linearLayout) {

            UnifiedNativeAdView adView = (UnifiedNativeAdView) context.getLayoutInflater().inflate(R.layout.small_native_ad, null);

            adView.isHardwareAccelerated();

            UnifiedNativeAd ad = nativeAd;

            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

            // Registering each asset view before setNativeAd lets the ad view link those views to
            // the ad.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

            // Hide the optional assets that this ad does not provide.
            if (ad.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(ad.getBody());
            }

            if (ad.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
            }

            // The icon is read from the NativeAdImpl field, so nativeAd must be that class or the
            // cast throws ClassCastException.
            NativeAdImpl adImpl = (NativeAdImpl) ad;
            if (adImpl.icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(
                        adImpl.icon.drawable);
                adView.getIconView().setVisibility(View.VISIBLE);
            }

            if (ad.getPrice() == null) {
                adView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                adView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) adView.getPriceView()).setText(ad.getPrice());
            }

            if (ad.getStore() == null) {
                adView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                adView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) adView.getStoreView()).setText(ad.getStore());
            }

            if (ad.getStarRating() == null) {
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) adView.getStarRatingView())
                        .setRating(ad.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (ad.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // setNativeAd comes after every asset is filled and its visibility set.
            adView.setNativeAd(ad);

            VideoController vc = ad.getVideoController();

            // Video lifecycle callbacks are attached only when the ad has video content.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoCallbacks(this));
            }

            // Old children are removed first, so a row that is bound again holds a single ad view.
            linearLayout.removeAllViews();
            linearLayout.addView(adView);


        }

        @Override
        public int getItemViewType(int position) {
            // Null entries are the ad slots inserted in onCreateView.
            if (items.get(position) == null) {
                return adViewType;
            } else {
                return videoViewType;
            }
        }


        /**
         * Asks the media scanner to index this one file. ScanCompletedListener receives the
         * adapter and context when the scan completes.
         */
        public final void scanMedia(final Context context, File file) {

            MediaScannerConnection.scanFile(context,
                    new String[]{file.getAbsolutePath()}, null,
                    new ScanCompletedListener(this, context));
        }
    }

    public double roundTwoDecimals(double d) {

        // US symbols make the decimal separator '.', which Double.valueOf can parse on any device
        // locale. 1.456 formats to "1.46" and parses to 1.46; 2.0 formats to "2" and parses to
        // 2.0.
        DecimalFormat twoDForm = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

        try {

            return Double.valueOf(twoDForm.format(d));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public String formatFileSize(File file) {

        String size = "";

        // Directories and missing paths give "Unknown".
        if (file.isFile()) {
            double SIZE = (double) file.length();
            if (SIZE < 1024) {
                // 500 bytes gives "500.0Bytes", because String.valueOf prints the double with
                // ".0".
                size = String.valueOf(SIZE) + "Bytes";
            } else if (SIZE >= 1024 && SIZE < (1024 * 1024)) {
                // 1536 bytes is 1.5, which gives "1.5 KB".
                SIZE = SIZE / 1024;
                size = String.valueOf(roundTwoDecimals(SIZE)) + " KB";
            } else if (SIZE > 1024 && SIZE < (1024 * 1024 * 1024)) {
                // 5242880 bytes is 5.0, which gives "5.0 MB".
                SIZE = (SIZE / (1024 * 1024));
                size = String.valueOf(roundTwoDecimals(SIZE)) + " MB";
            } else if (SIZE > 1024 && SIZE < (1024L * 1024 * 1024 * 1024)) {
                SIZE = (SIZE / (1024 * 1024 * 1024));
                size = String.valueOf(roundTwoDecimals(SIZE)) + " GB";
            } else {
                // The TB divisor is a long product, because 1024 to the fourth power overflows
                // int.
                SIZE = (SIZE / (1024L * 1024 * 1024 * 1024));
                size = String.valueOf(roundTwoDecimals(SIZE)) + " TB";
            }
        } else {
            size = "Unknown";
        }

        return size;
    }

    public static void setRateShown(Activity context, Boolean isShown) {
        // The flag is kept in the private "Rate_As" preferences under "checkRateas". apply writes
        // it asynchronously.
        SharedPreferences settings = context.getSharedPreferences("Rate_As", Context.MODE_PRIVATE);
        settings.edit().putBoolean("checkRateas", isShown.booleanValue()).apply();
    }

    public static Boolean shouldShowRate(Activity context) {
        // Reads the same key as setRateShown and defaults to true, so the rate dialog is allowed
        // until false is stored.
        return Boolean.valueOf(context.getSharedPreferences("Rate_As", Context.MODE_PRIVATE).getBoolean("checkRateas", true));
    }


}
