/*
 * Reacts to native ad events for a hosting fragment: every callback logs under the tag read from
 * that fragment, and a successful load renders the ad only when it is the one the fragment
 * currently holds. Both constructors store the fragment the same way, so the static helpers always
 * receive it as a plain Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class NativeAdLoadListener implements NativeAdListener {
	public final Fragment host;

	public NativeAdLoadListener(InstagramDownloadFragment fragment) {
		this.host = fragment;
	}

	/**
	 * The TikTok screen's form; the callbacks then answer through VideoDownloadFragment's helpers.
	 */
	public NativeAdLoadListener(VideoDownloadFragment fragment) {
		this.host = fragment;
	}

	@Override
	public void onAdClicked(Ad ad) {
		Log.d(InstagramDownloadFragment.getLogTag(this.host), "Native ad clicked!");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		Log.d(InstagramDownloadFragment.getLogTag(this.host), "Native ad is loaded and ready to be displayed!");
		// A loaded ad that isn't the fragment's current one, or a load when none is stored, is
		// ignored, so a stale request can't replace what the fragment tracks.
		if (InstagramDownloadFragment.getNativeAd(this.host) != null) {
			if (InstagramDownloadFragment.getNativeAd(this.host) != ad) {
				return;
			}

			InstagramDownloadFragment.renderAd(this.host, InstagramDownloadFragment.getNativeAd(this.host));
		}

	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.e(InstagramDownloadFragment.getLogTag(this.host), TextBuilder.startWith("Native ad failed to load: ").append(error.getErrorMessage()).toString());
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		Log.d(InstagramDownloadFragment.getLogTag(this.host), "Native ad impression logged!");
	}

	@Override
	public void onMediaDownloaded(Ad ad) {
		Log.e(InstagramDownloadFragment.getLogTag(this.host), "Native ad finished downloading all assets.");
	}
}
