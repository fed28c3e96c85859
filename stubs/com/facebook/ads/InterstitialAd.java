// Stand-in for the Audience Network SDK: an interstitial ad; no network, so a load does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
