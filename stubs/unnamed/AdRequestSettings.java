// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdRequest.
package unnamed;

import com.google.android.gms.ads.AdRequest;

public class AdRequestSettings extends AdRequest {
}
