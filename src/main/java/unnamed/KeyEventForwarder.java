package unnamed;

import android.view.KeyEvent;

/**
 * Every key event goes to the dialog, and its result is returned as the handled flag.
 */
public class KeyEventForwarder implements KeyEventRouter.KeyEventCallback {
	public final KeyEventDialog dialog;

	public KeyEventForwarder(KeyEventDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean superDispatchKeyEvent(KeyEvent event) {
		return this.dialog.handleKeyEvent(event);
	}
}
