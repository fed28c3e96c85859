// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdHelper.
package unnamed;

public class AdUtils extends AdHelper {
}
