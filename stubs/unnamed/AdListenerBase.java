// Stand-in for the Google Mobile Ads SDK: the listener of an ad's load and show.
package unnamed;

/**
 * Every callback does nothing unless overridden.
 */
public abstract class AdListenerBase {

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
