// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdListenerWrapper.
package unnamed;

import com.google.android.gms.ads.AdListener;

public class AdListenerProxy extends AdListenerWrapper {

    public AdListenerProxy(AdListener listener) {
        super(listener);
    }
}
