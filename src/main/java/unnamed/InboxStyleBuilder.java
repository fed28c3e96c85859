/*
 * Attaches an inbox-style expanded layout to the platform builder held by the compat builder, with
 * the big title, an optional summary and every stored line in list order.
 */
package unnamed;

import android.app.Notification;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;

public class InboxStyleBuilder extends NotificationStyle {
	public ArrayList<CharSequence> lines = new ArrayList<>();

	@Override
	public void apply(NotificationBuilder builder) {
		int SDK_INT = Build.VERSION.SDK_INT;
		Notification.Builder notif = ((NotificationBuilderCompat) builder).platformBuilder;
		Notification.InboxStyle style = (new Notification.InboxStyle(notif)).setBigContentTitle(bigContentTitle);
		// The flag, not the text's value, decides whether a summary is set.
		if (summaryTextSet) {
			style.setSummaryText(summaryText);
		}

		CharSequence text;
		for (Iterator i = lines.iterator(); i.hasNext(); style.addLine(text)) {
			text = (CharSequence) i.next();
		}

	}
}
