/*
 * Lets a platform Notification.Builder be passed wherever a NotificationBuilder is expected,
 * exposing the wrapped builder through a public final field.
 */
package unnamed;

import android.app.Notification;

/**
 * A NotificationBuilder backed by the platform's Notification.Builder.
 */
public class NotificationBuilderCompat implements NotificationBuilder {
    public final Notification.Builder platformBuilder;

    public NotificationBuilderCompat(Notification.Builder platformBuilder) {
        this.platformBuilder = platformBuilder;
    }
}
