package unnamed;

/**
 * The transition an OverlayRemovalListener belongs to; nothing is called on it.
 */
public class OverlayTransition {
}
