package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * The Instagram list's native ad listener: a loaded ad becomes the adapter's nativeAd and is shown
 * in the row's layout.
 */
public class NativeAdListenerWrapper implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DownloadedVideosFragment2.VideoListAdapter adapter;
    public final Activity activity;
    public final LinearLayout layout;

    public NativeAdListenerWrapper(DownloadedVideosFragment2.VideoListAdapter adapter, Activity activity, LinearLayout layout) {
        this.adapter = adapter;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        adapter.nativeAd = ad;
        adapter.populateNativeAd(activity, layout);
    }
}
