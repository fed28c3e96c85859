package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

public class AdLoadListener extends AdListener {
    public final TikTokVideoAdapter.VideoViewHolder listener;
    public final TikTokVideoAdapter adapter;

    public AdLoadListener(TikTokVideoAdapter adapter, TikTokVideoAdapter.VideoViewHolder listener) {

        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * For the native ad rows of DownloadedVideosFragment's list: no download row, so only the
     * load callbacks apply.
     */
    public AdLoadListener(DownloadedVideosFragment.DownloadedVideosAdapter adapter) {
        this(null, null);
    }

    /**
     * A failed load immediately requests another ad through the shared SplashActivity.adHost.
     */
    @Override
    public void onAdFailedToLoad(int i) {
        InterstitialAd adHost = SplashActivity.adHost;
        AdRequest post = new AdRequest.Builder().build();
        adHost.loadAd(post);
    }

    @Override
    public void onAdLoaded() {
        Log.e("onAdLoaded: ", "Admopb ad ;load");
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * On close, reloads an ad, drops this item's name from TikTokAdState.items, marks the ad
     * finished, then replays the click and refreshes. listener.item must be an AdItem.
     */
    @Override
    public void onAdClosed() {
        InterstitialAd adHost = SplashActivity.adHost;
        AdRequest post = new AdRequest.Builder().build();
        adHost.loadAd(post);

        for (int kom = 0; kom < TikTokAdState.items.size(); kom++) {
            if (TikTokAdState.items.get(kom).equals(((AdItem) listener.item).name)) {
                TikTokAdState.items.remove(kom--);
            }
        }
        TikTokAdState.adFinished = true;
        ItemClickHandler handler = adapter.clickHandler;
        int position = ((AdItem) listener.item).position;
        ((ItemClickListener) handler).onItemClick(position);

        TikTokActivity.refreshButton.performClick();
    }
}
