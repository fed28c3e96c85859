/*
 * Listens to interstitial ad events on the static SplashActivity.adHost. When an ad fails to load
 * or is closed, it requests a new ad there. On close it also removes the row's item name from the
 * shared TikTokAdState, sets adFinished, runs the adapter's click handler for the row's position,
 * and then clicks TikTokActivity.refreshButton. The row and adapter given at construction are read
 * only in onAdClosed.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.TikTok.Activity.TikTokActivity;

public class AdLoadListener extends AdListener {
    public final ProgressAdapterBase.SavedRow row;
    public final ProgressAdapterBase adapter;

    public AdLoadListener(ProgressAdapterBase adapter, ProgressAdapterBase.SavedRow row) {

        this.adapter = adapter;
        this.row = row;
    }

    /**
     * For the native ad rows of DownloadedVideosFragment's list: no download row, so only the
     * load callbacks apply.
     */
    public AdLoadListener(DownloadedVideosFragment.DownloadedVideosAdapter adapter) {
        this(null, null);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // Each failure starts a new request at once, with a plain empty AdRequest.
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
     * finished, then replays the click and refreshes.
     */
    @Override
    public void onAdClosed() {
        InterstitialAd adHost = SplashActivity.adHost;
        AdRequest post = new AdRequest.Builder().build();
        adHost.loadAd(post);

        // The index steps back after a removal, so the entry that shifts into slot i is checked
        // too. Every match goes: [a, b, b] with name b leaves [a].
        for (int i = 0; i < TikTokAdState.items.size(); i++) {
            if (TikTokAdState.items.get(i).equals(row.item.name)) {
                TikTokAdState.items.remove(i--);
            }
        }
        // The flag is set before the click is run again, so the handler already sees adFinished as
        // true.
        TikTokAdState.adFinished = true;
        ItemClickHandler handler = adapter.clickHandler;
        int position = row.item.position;
        handler.onItemClick(position);

        TikTokActivity.refreshButton.performClick();
    }
}
