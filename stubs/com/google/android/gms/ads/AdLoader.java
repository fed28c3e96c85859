// Stand-in for the Google Mobile Ads SDK: no network; a load reports a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import unnamed.AdLoaderBuilderDelegate;
import unnamed.NativeAdImpl;

/**
 * Loads native ads for the listener its builder was given.
 */
public class AdLoader {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public AdLoader(Context context, AdLoaderBuilderDelegate delegate) {
        this.listener = delegate.listener;
    }

    /**
     * Reports a placeholder ad to the listener on the main looper.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnifiedNativeAdLoaded(new NativeAdImpl()));
    }

    public static class Builder {
        public final Context context;
        public final AdLoaderBuilderDelegate delegate = new AdLoaderBuilderDelegate();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            delegate.listener = listener;
            return this;
        }

        /**
         * The placeholder load never fails, so the ad listener is not called.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, delegate);
        }
    }
}
