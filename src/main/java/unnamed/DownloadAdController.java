package unnamed;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.drasavik.socialvideodownload.tiktokvideodownloader.Activity.SplashActivity;
import com.drasavik.socialvideodownload.tiktokvideodownloader.FB.Activity.FacebookActivity;

/**
 * Opens a saved download in the completed tab. On TikTok and Instagram the interstitial shows
 * first and its listener does it when the ad closes (at once when no ad is loaded).
 */
public class DownloadAdController {
    public final DownloadPresenter presenter;

    public DownloadAdController(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    public void open(SavedFile item) {
        ProgressAdapter adapter = presenter.adapter;
        AdListener listener;
        if (presenter.platform.equals("TikTok")) {
            TikTokAdState.items.add(item.name);
            listener = new AdLoadListener(adapter, new ProgressAdapterBase.SavedRow(item));
        } else if (presenter.platform.equals("Instagram")) {
            AdManager.itemList.add(item.path);
            listener = new InstagramAdCallback(adapter, new ProgressAdapter.DownloadRow(null, item));
        } else {
            adapter.clickHandler.onItemClick(item.position);
            FacebookActivity.completedLayout.performClick();
            return;
        }
        InterstitialAd interstitialAd = SplashActivity.adHost;
        interstitialAd.setAdListener(listener);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            SplashActivity.adShown = true;
        } else {
            listener.onAdClosed();
            listener.onAdDismissed();
        }
    }
}
