/*
 * Two constructors, one per adapter type, store the adapter in a single supertype field; when an
 * ad loads, instanceof picks the matching cast so that adapter's own nativeAd and populateNativeAd
 * are used.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Native ad listener of an ad row in the TikTok or Facebook completed list: a loaded ad becomes
 * the adapter's nativeAd and the adapter's populateNativeAd shows it in the row's layout.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    /**
     * Declared as RecyclerView.Adapter so both constructors can share it; it holds whichever of
     * the two adapters was passed.
     */
    public final RecyclerView.Adapter adapter;
    public final Activity activity;
    public final LinearLayout layout;

    /**
     * Both constructors keep the same activity and layout, which are later passed to
     * populateNativeAd.
     */
    public NativeAdLoadedListener(DownloadedVideosFragment.DownloadedVideosAdapter adapter, Activity activity, LinearLayout layout) {
        this.adapter = adapter;
        this.activity = activity;
        this.layout = layout;
    }

    public NativeAdLoadedListener(DownloadedFragment.VideoAdapter adapter, Activity activity, LinearLayout layout) {
        this.adapter = adapter;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The else branch casts to the Facebook adapter, which holds because no constructor
        // accepts any other adapter type.
        if (this.adapter instanceof DownloadedVideosFragment.DownloadedVideosAdapter) {
            DownloadedVideosFragment.DownloadedVideosAdapter tikTokAdapter = (DownloadedVideosFragment.DownloadedVideosAdapter) this.adapter;
            tikTokAdapter.nativeAd = ad;
            tikTokAdapter.populateNativeAd(this.activity, this.layout);
        } else {
            DownloadedFragment.VideoAdapter facebookAdapter = (DownloadedFragment.VideoAdapter) this.adapter;
            facebookAdapter.nativeAd = ad;
            facebookAdapter.populateNativeAd(this.activity, this.layout);
        }
    }
}
