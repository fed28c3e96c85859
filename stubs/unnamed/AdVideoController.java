// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for VideoController.
package unnamed;

import com.google.android.gms.ads.VideoController;

public class AdVideoController extends VideoController {
}
