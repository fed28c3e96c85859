/*
 * Dismisses the dialog passed in at construction each time a click reaches this listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {
	public final Dialog dialog;

	public DismissDialogClickListener(DownloadedVideosFragment fragment, Dialog dialog) {
	this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
