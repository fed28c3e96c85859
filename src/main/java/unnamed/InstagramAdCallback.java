/*
 * Ad listener tied to one download row. On failure or dismissal it reloads the shared
 * interstitial. On dismissal it also removes the row's path from AdManager's list and triggers the
 * row's click action.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Instagram.Activity.InstagramActivity;

public class InstagramAdCallback extends AdListener {
    public final ProgressAdapter adapter;
    public final ProgressAdapter.DownloadRow row;

    public InstagramAdCallback(ProgressAdapter adapter, ProgressAdapter.DownloadRow row) {
        this.adapter = adapter;
        this.row = row;
    }

    public void onAdLoaded() {
        Log.e("onAdLoaded: ", "Admopb ad ;load");
    }

    /**
     * Passes a freshly built request to SplashActivity.adHost. onAdDismissed makes the
     * same call.
     */
    public void onAdFailed(int i) {
        InterstitialAd interstitialAd = SplashActivity.adHost;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
        InterstitialAd interstitialAd = SplashActivity.adHost;
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Decrementing i after remove keeps the index on the element that shifted down, so
        // adjacent duplicates are all removed; for example, [p, p, q] ends as [q].
        for (int i = 0; i < AdManager.itemList.size(); i++) {
            if (AdManager.itemList.get(i).equals(this.row.item.path)) {
                AdManager.itemList.remove(i--);
            }
        }
        // The flag is set after the removal; then the row's position goes to the adapter's click
        // handler and the completed layout is clicked in code.
        AdManager.listChanged = true;
        this.adapter.clickHandler.onItemClick(this.row.item.position);
        InstagramActivity.completedLayout.performClick();
    }

    public void onAdImpression() {
    }
}
