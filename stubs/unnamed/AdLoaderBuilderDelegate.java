// Stand-in for the Google Mobile Ads SDK: collects what a native ad loader reports to.
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Only the native ad listener is kept: the placeholder load never fails and takes no options.
 */
public class AdLoaderBuilderDelegate {
    public UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public void setUnifiedNativeAdListener(NativeAdLoadedListenerWrapper wrapper) throws RemoteException {
        listener = wrapper.listener;
    }

    public void setAdListener(AdListenerWrapper wrapper) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsWrapper wrapper) throws RemoteException {
    }

    public AdLoaderBuilderDelegate build() throws RemoteException {
        return this;
    }
}
