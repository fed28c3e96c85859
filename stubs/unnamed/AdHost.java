// Stand-in for the Google Mobile Ads SDK: an interstitial ad; no network, every load succeeds.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads through delegate.loadAd; the listener hears of each load and show on the main looper.
 */
public class AdHost {
    public final Delegate delegate = new Delegate();
    public AdListenerBase listener;
    public boolean loaded;

    public AdHost(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListenerBase listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Uses up the loaded ad: reports it opened, then closed.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
                listener.onAdDismissed();
            }
        });
    }

    public class Delegate {
        /**
         * Marks a placeholder ad loaded and reports it.
         */
        public void loadAd(AdRequest request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }
    }
}
