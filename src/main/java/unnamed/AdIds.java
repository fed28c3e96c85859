package unnamed;

/**
 * The ad unit and placement ids the screens hand to the ad SDKs, and the once-per-run flag of the
 * update check on the main menu.
 */
public class AdIds {
    public static String bannerId = "placeholder-banner-id";
    public static String interstitialId = "placeholder-interstitial-id";
    public static String nativeAdId = "placeholder-native-ad-id";
    public static String nativePlacementId = "placeholder-native-placement-id";
    public static String nativeAdUnitId = "placeholder-native-ad-unit-id";
    public static String exitAdUnitId = "placeholder-exit-ad-unit-id";
    public static boolean updateCheckEnabled = true;
}
