// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdLoader.
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;

public class NativeAdLoader extends AdLoader {

    public NativeAdLoader(Context context, AdLoaderBuilderDelegate delegate) {
        super(context, delegate);
    }
}
