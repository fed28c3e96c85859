package unnamed;

/**
 * A notification builder that a NotificationStyle is applied to.
 */
public interface NotificationBuilder {
}
