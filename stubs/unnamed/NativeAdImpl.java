// Stand-in for the Google Mobile Ads SDK: the placeholder native ad every load reports.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Its texts say it is a placeholder; it has no price, store, rating or video.
 */
public class NativeAdImpl extends UnifiedNativeAd {
    public Icon icon = new Icon(new ColorDrawable(Color.GRAY));

    @Override
    public String getHeadline() {
        // Returns a fixed headline, where the SDK's UnifiedNativeAd returns the headline that came
        // with the loaded ad; the body, call to action and advertiser are fixed in the same way.
        return "Placeholder ad";
    }

    @Override
    public String getBody() {
        return "This is a placeholder ad.";
    }

    @Override
    public String getCallToAction() {
        return "Placeholder";
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return "Placeholder advertiser";
    }

    @Override
    public VideoController getVideoController() {
        return new VideoController();
    }

    public static class Icon extends com.google.android.gms.ads.formats.NativeAd.Image {
        public final Drawable drawable;

        public Icon(Drawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Drawable getDrawable() {
            return drawable;
        }
    }
}
