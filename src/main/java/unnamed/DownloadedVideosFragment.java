/*
 * Lists the videos saved under the app's TikTok folder in one column, with native ad rows mixed
 * in. onCreateView scans the folder and turns each file whose duration can be read into a
 * VideoItem. It then copies those into gridItems, with null entries marking ad slots, and hands
 * gridItems to DownloadedVideosAdapter. The adapter picks a row layout by whether an entry is
 * null: video rows show thumbnail, name, size, date and duration, and each ad row starts its own
 * ad load, whose result populateNativeAd draws. formatFileSize and formatDuration build the
 * display strings, and a rate dialog is offered while AppState.showRateDialog is still set.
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
import com.drasavik.socialvideodownload.tiktokvideodownloader.R;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class DownloadedVideosFragment extends Fragment {
    public RecyclerView videoList;
    public DownloadedVideosAdapter adapter;
    public ImageView openTikTokButton;
    public LinearLayout noDataLayout;
    /**
     * Every readable video in sorted folder order, replaced by a new list on each onCreateView.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    /**
     * Display rows: the videos plus null entries for ad slots. The adapter holds this same list,
     * so changing it changes what the list shows.
     */
    public ArrayList<VideoItem> gridItems = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String file_size;
        View view = inflater.inflate(R.layout.fragment_downloaded, container, false);

        view.findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));

        openTikTokButton = (ImageView) view.findViewById(R.id.open_tiktok);
        openTikTokButton.setOnClickListener(new OpenTikTokClickListener(this));

        videoList = view.findViewById(R.id.gridview);
        noDataLayout = (LinearLayout) view.findViewById(R.id.tv_no_data);
        // Starts hidden; each branch below shows it again when there is nothing to list.
        noDataLayout.setVisibility(View.GONE);
        openTikTokButton.setVisibility(View.VISIBLE);

        File f = new File(Constants.basePath + "/TikTok/");
        // listFiles returns null when the path does not exist or is not a directory, which leads
        // to the outer else and the empty layout.
        if (f.listFiles() != null) {
            noDataLayout.setVisibility(View.GONE);
            File file[] = null;
            if (f.isDirectory()) {
                file = f.listFiles();
                // FileSortComparator sets the row order, and the ad positions follow that order.
                Arrays.sort(file, new FileSortComparator(this));
            }

            videoItems = new ArrayList<>();
            // Cleared because gridItems outlives the view, so a recreated view would otherwise
            // append the same rows twice.
            gridItems.clear();

            // A file whose duration cannot be read is left out and the scan goes on with the next.
            try{
                if (file != null){

                    for (int i = 0; i < file.length; i++) {
                        VideoItem item = new VideoItem();
                        item.name = file[i].getName();
                        item.path = file[i].getAbsolutePath();
                        // Size is stored as a finished string, e.g. 1536 bytes becomes 1.5 KB.
                        file_size = formatFileSize(file[i]);
                        item.size = file_size;

                        File path = file[i];

                        String lastModDate;
                        try {
                            Date lastModDate2 = new Date(path.lastModified());
                            // Uses the default locale with three spaces between date and time; a
                            // failure stores none instead of dropping the file.
                            lastModDate = new SimpleDateFormat("dd-MM-yyyy   HH:mm").format(lastModDate2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            lastModDate = "none";
                        }
                        item.date = lastModDate;

                        // Parsing the plain path gives a Uri without a scheme, which setDataSource
                        // with a Context opens as a file path.
                        Uri uri =Uri.parse(String.valueOf(file[i]));
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            // Needs TikTokActivity.activity to hold a live Context, since the
                            // fragment's own context is not used here.
                            mmr.setDataSource(TikTokActivity.activity, uri);

                            // extractMetadata returns null for a file with no duration, and
                            // parseInt then throws.
                            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            item.durationMs =  Integer.parseInt(durationStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // continue still runs the finally block, so the retriever is released
                            // for skipped files too.
                            continue;
                        } finally {
                            mmr.release();
                        }

                        videoItems.add(item);
                    }
                }else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                // An exception outside the per-file catches ends the scan but keeps the items
                // gathered so far, and those are still shown below.
                e.printStackTrace();
            }
            if (videoItems.size() != 0) {
                noDataLayout.setVisibility(View.GONE);
                // Insert an ad slot (null entry) after every 4 videos, or after the last one for short lists
                for (int j = 0; j < videoItems.size(); j++) {
                    // Worked positions: 9 videos give v0-v3, ad, v4-v7, ad, v8; 3 videos give
                    // v0-v2, ad; exactly 4 take the short branch and give v0-v3, ad.
                    if (videoItems.size() > 4) {
                        if (j != 0) {
                            if (j % 4 == 0) {
                                this.gridItems.add(null);
                            }
                        }
                        gridItems.add(videoItems.get(j));
                    } else {
                        gridItems.add(videoItems.get(j));
                        if (j == videoItems.size() - 1) {
                            gridItems.add(null);
                        }
                    }
                }

                // The loop only inserts before indexes 4, 8 and so on, so a count that is a
                // multiple of four would end without an ad. For example, 8 gives v0-v3, ad, v4-v7,
                // ad.
                if (videoItems.size() > 4 && videoItems.size() % 4 == 0) {
                    gridItems.add(null);
                }

                adapter = new DownloadedVideosAdapter(TikTokActivity.activity, gridItems);
                // A span count of 1 makes the grid a single column, one row per entry.
                GridLayoutManager linearLayoutManager = new GridLayoutManager(TikTokActivity.activity, 1);
                videoList.setLayoutManager(linearLayoutManager);
                videoList.setAdapter(adapter);

            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        // The flag is cleared before the dialog is built, so later onCreateView calls skip the
        // dialog even if the user never presses a button.
        if (RateHelper.shouldShowRate(TikTokActivity.activity) && AppState.showRateDialog) {
            AppState.showRateDialog = false;
            final Dialog dialog = new Dialog(TikTokActivity.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background leaves only the layout's own drawing visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_save_rate);

            dialog.findViewById(R.id.bt_rate).setOnClickListener(new RateClickListener(this, dialog));

            dialog.findViewById(R.id.bt_later).setOnClickListener(new DismissDialogClickListener(this, dialog));

            dialog.show();
        }
        return view;
    }
    /**
     * One scanned file. date and size are already formatted for display, and durationMs is the
     * metadata duration in milliseconds.
     */
    class VideoItem {
        public String date;
        public String name;
        public String path;
        public String size;
        public int durationMs;
    }

    /**
     * Row kinds come from the list itself: a null entry is an ad slot and anything else is a
     * video, so nulls must sit only where ads belong.
     */
    public class DownloadedVideosAdapter extends RecyclerView.Adapter {
        public Context context;
        /**
         * The view type values from getItemViewType; onCreateViewHolder treats any type other than
         * videoViewType as an ad row.
         */
        public int emptyViewType = 0;
        /**
         * populateNativeAd reads this without a null check, so it must be assigned before that
         * method runs; nothing in this class assigns it.
         */
        public UnifiedNativeAd nativeAd;
        public int videoViewType = 1;
        public ArrayList<VideoItem> videos = new ArrayList<>();
        /**
         * The fragment that shows this list; the row menu starts its share chooser from it.
         */
        public DownloadedVideosFragment owner = DownloadedVideosFragment.this;

        /**
         * Serves both row layouts. findViewById gives null for ids a layout lacks, so only the
         * fields of the row's own kind can be used.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView fileDateView;
            public TextView fileNameView;
            public TextView fileSizeView;
            public ImageView menuButton;
            public ImageView thumbnailView;
            public TextView durationView;
            public LinearLayout nativeAdLayout;

            public VideoViewHolder(View itemView) {
                super(itemView);
                RelativeLayout listItemLayout = (RelativeLayout) itemView.findViewById(R.id.ll_listitem);
                thumbnailView = itemView.findViewById(R.id.squreimageview);
                menuButton = itemView.findViewById(R.id.ll_menu);
                fileNameView = itemView.findViewById(R.id.tv_filename);
                fileSizeView = itemView.findViewById(R.id.tv_filesize);
                fileDateView = itemView.findViewById(R.id.tv_filedate);
                durationView = itemView.findViewById(R.id.txtduration);
                nativeAdLayout = itemView.findViewById(R.id.nativeAdLayout);
            }
        }

        /**
         * Keeps the caller's list itself rather than a copy; onCreateView passes gridItems.
         */
        public DownloadedVideosAdapter(Context context, ArrayList<VideoItem> videos) {
            this.context = context;
            this.videos = videos;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == videoViewType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_video_creation, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
            }
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every holder is a VideoViewHolder, because onCreateViewHolder creates no other kind.
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            int videoType = this.videos.get(position) == null ? this.emptyViewType : this.videoViewType;
            if (videoType == this.videoViewType) {
                // Glide loads the local file path into the thumbnail view.
                Glide.with(context).load(videos.get(position).path).into(videoViewHolder.thumbnailView);

                videoViewHolder.fileNameView.setText(videos.get(position).name);
                videoViewHolder.fileSizeView.setText(this.videos.get(position).size);
                videoViewHolder.fileDateView.setText(this.videos.get(position).date);
                // Shows the formatted duration, e.g. 65000 ms as 1:05.
                videoViewHolder.durationView.setText(""+ formatDuration((long) this.videos.get(position).durationMs));
                // Both listeners capture the position at bind time and keep it until the row is
                // bound again.
                videoViewHolder.itemView.setOnClickListener(new VideoClickListener(this, position));
                videoViewHolder.menuButton.setOnClickListener(new VideoAdapter(this, position));
            } else {
                // The adapter's context must be an Activity, or this cast throws
                // ClassCastException.
                final Activity activity = (Activity) context;
                final LinearLayout linearLayout = videoViewHolder.nativeAdLayout;
                String EXIT_AD_UNIT_ID = AdIds.exitAdUnitId;
                AdHelper.checkNotNull(activity, "context cannot be null");
                // Each bind of an ad row builds a new loader and sends a fresh request, so
                // scrolling an ad slot back into view loads another ad.
                AdLoaderBuilderDelegate loaderBuilder = AdClientProvider.getInstance().createAdLoaderBuilder(activity, EXIT_AD_UNIT_ID, new AdapterCreator());
                // The listener receives this row's layout, the container populateNativeAd later
                // fills.
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, activity, linearLayout);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loaderBuilder.setUnifiedNativeAdListener(new NativeAdLoadedListenerWrapper(loadedListener));
                } catch (RemoteException e) {
                    AdHelper.logWarning("Failed to add google native ad listener", e);
                }
                AdLoadListener adLoadListener = new AdLoadListener(this);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loaderBuilder.setAdListener(new AdListenerWrapper(adLoadListener));
                } catch (RemoteException e) {
                    AdHelper.logWarning("Failed to set AdListener.", e);
                }
                NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loaderBuilder.setNativeAdOptions(new NativeAdOptionsWrapper(adOptions));
                } catch (RemoteException e) {
                    AdHelper.logWarning("Failed to specify native ad options", e);
                }
                AdLoader adLoader;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    adLoader = new AdLoader(activity, loaderBuilder.build());
                } catch (RemoteException e) {
                    AdHelper.logError("Failed to build AdLoader.", e);
                    adLoader = null;
                }
                // The request goes out as soon as the loader is set up; results arrive later
                // through the listeners set above.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry means an ad slot.
            if (this.videos.get(position) == null) {
                return this.emptyViewType;
            }
            return this.videoViewType;
        }
        /**
         * Builds a fresh ad view from small_native_ad, registers each asset view with it, fills
         * the assets the ad provides, then swaps it into the given layout.
         */
        public void populateNativeAd(Activity activity, LinearLayout linearLayout) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflated with no parent; it gets one in the final addView.
            UnifiedNativeAdView displayView = (UnifiedNativeAdView) inflater.inflate(R.layout.small_native_ad, null);
            UnifiedNativeAdView unifiedNativeAdView = displayView;
            unifiedNativeAdView.isHardwareAccelerated();

            UnifiedNativeAd unifiedNativeAd = this.nativeAd;

            unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
            unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
            unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
            unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
            unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
            unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
            unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
            unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
            unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

            // A missing optional asset is made INVISIBLE, which keeps its space so the layout does
            // not shift; a missing icon below uses GONE and frees its space.
            if (unifiedNativeAd.getBody() == null) {
                unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
            }

            if (unifiedNativeAd.getCallToAction() == null) {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
            }

            // The icon is read through NativeAdImpl, so the ad object must be of that class or the
            // cast throws.
            NativeAdImpl nativeAdImpl = (NativeAdImpl) unifiedNativeAd;
            if (nativeAdImpl.icon == null) {
                unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
                unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getPrice() == null) {
                unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
            }

            if (unifiedNativeAd.getStore() == null) {
                unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
            } else {
                unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
            }

            if (unifiedNativeAd.getStarRating() == null) {
                unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (unifiedNativeAd.getAdvertiser() == null) {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // Called only after every asset view is registered and filled, so the ad is bound to
            // the finished view.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);

            VideoController vc = unifiedNativeAd.getVideoController();
            // Video callbacks are attached only when the ad carries video.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new AdVideoCallback(this));
            }

            // Clearing first keeps one ad per slot when a row is bound again.
            linearLayout.removeAllViews();
            linearLayout.addView(unifiedNativeAdView);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        /**
         * Asks the system media scanner to index one file; ScanCompletedListener receives the
         * adapter and context when the scan ends.
         */
        public final void scanFile(Context context, File file) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, (String[]) null, new ScanCompletedListener(this, context));
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds with integer division. Only seconds are
     * padded to two digits, and hours appear only when nonzero. Example: 3725000 ms gives hours 1,
     * remainder 125000, minutes 2 and seconds 5, so 1:2:05; 0 gives 0:00.
     */
    public static String formatDuration(long durationMs) {
        String s = "";
        int hours = (int) (durationMs / 3600000);
        long minutes = durationMs % 3600000;
        // The cast applies to minutes before the division, which works because the remainder is
        // under 3600000 and fits in an int.
        int mins = (int) minutes / 60000;
        int secs = (int) (minutes % 60000 / 1000);
        if(hours > 0)
            s = s + hours + ":";
        s = s +mins + ":";
        if(secs < 10)
            s = s +"0";

        s = s + secs;

        return s;
    }
    /**
     * Rounds by formatting with at most two decimals and parsing the text back, e.g. 2.3456
     * becomes 2.35 and 1.5 stays 1.5. Locale.US fixes the decimal point as a dot, which
     * Double.valueOf needs; a comma from another locale would fail the parse.
     */
    public double roundToTwoDecimals(double d) {
        try {
            return Double.valueOf(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(d));
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached after any failure, so a failed rounding shows as 1.
        return 1;
    }
    /**
     * Picks the unit by powers of 1024. 500 bytes gives 500.0Bytes with no space, since the double
     * prints with .0; 1536 gives 1.5 KB; 5242880 gives 5.0 MB. A path that is not a regular file
     * gives Unknown.
     */
    public String formatFileSize( File file_fileSize)
    {
        String file_size = null;
        if (file_fileSize.isFile()) {
            double bytes = file_fileSize.length();
            if (bytes < 1024) {
                file_size = String.valueOf(bytes) + "Bytes";
            } else if (bytes >= 1024 && bytes < 1048576) {
                file_size = String.valueOf(roundToTwoDecimals(bytes/1024)) + " KB";
            } else if (bytes > 1024 && bytes < 1073741824) {
                file_size = String.valueOf(roundToTwoDecimals(bytes/(1024*1024))) + " MB";
            } else if (bytes > 1024 && bytes < 1099511627776.0) {
                // 1024*1024*1024 is 1073741824, which still fits in an int.
                file_size = String.valueOf(roundToTwoDecimals(bytes/(1024*1024*1024))) + " GB";
            } else {
                // 1024.0 makes this product a double, since four int factors of 1024 would
                // overflow int.
                file_size = String.valueOf(roundToTwoDecimals(bytes/(1024.0*1024*1024*1024))) + " TB";
            }
        } else {
            file_size = "Unknown";
        }
        return file_size;

    }
}
