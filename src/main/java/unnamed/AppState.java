package unnamed;

/**
 * Set when a TikTok download is saved; the completed tab then offers the rate dialog once.
 */
public class AppState {
    public static boolean showRateDialog;
}
