// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdListenerWrapper.
package unnamed;

public class AdListenerProxy extends AdListenerWrapper {

    public AdListenerProxy(AdListenerBase listener) {
        super(listener);
    }
}
