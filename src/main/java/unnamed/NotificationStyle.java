package unnamed;

/**
 * A notification style: its big content title and summary, applied to a builder.
 */
public abstract class NotificationStyle {
    public CharSequence bigContentTitle;
    public CharSequence summaryText;
    public boolean summaryTextSet;

    public abstract void apply(NotificationBuilder builder);
}
