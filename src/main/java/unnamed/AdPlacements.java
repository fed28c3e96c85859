package unnamed;

/**
 * Ad placement ids of the TikTok screen.
 */
public class AdPlacements {
    public static String nativePlacementId = "placeholder-tiktok-native-placement-id";
}
