// Stand-in for the Google Mobile Ads SDK: the listener of an ad's load and show.
package com.google.android.gms.ads;

/**
 * Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    /**
     * Called right after onAdClosed; some listeners of the code do their close work here.
     */
    public void onAdDismissed() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }
}
