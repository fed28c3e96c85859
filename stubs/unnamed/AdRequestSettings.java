// Stand-in for the Google Mobile Ads SDK: the TikTok list's name for AdRequest.
package unnamed;

public class AdRequestSettings extends AdRequest {
}
