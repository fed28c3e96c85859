/*
 * Receives the native ad events of a FacebookFragment; only load and error do anything, and the
 * click, impression and media callbacks are empty.
 */
package unnamed;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Native ad callbacks of FacebookFragment; a loaded ad that is the fragment's own is rendered.
 */
public class FacebookNativeAdListener implements NativeAdListener {
    public final FacebookFragment host;

    public FacebookNativeAdListener(FacebookFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The fragment may hold no ad yet, and a load event for any ad object other than its
        // current one is ignored, so only the fragment's own ad is rendered.
        if (FacebookFragment.getNativeAd(this.host) != null && FacebookFragment.getNativeAd(this.host) == ad) {
            FacebookFragment.showNativeAd(this.host, FacebookFragment.getNativeAd(this.host));
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // A failure is only logged, tagged with the fragment's placeholder text; nothing is shown
        // or retried.
        Log.e(FacebookFragment.getPlaceholderText(this.host), "Native ad failed to load: " + error.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
