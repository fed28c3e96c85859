// Stand-in for the Google Mobile Ads SDK: the ad listener the Facebook list gives its native ad loader.
package unnamed;

public class NativeAdListener extends AdListenerBase {

    public NativeAdListener(DownloadedFragment.VideoAdapter adapter) {
    }
}
