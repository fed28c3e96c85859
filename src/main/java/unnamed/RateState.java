package unnamed;

/**
 * Set when a Facebook download is saved; the completed tab then offers the rate dialog once.
 */
public class RateState {
    public static boolean showRate;
}
