/*
 * Drives an AlertDialog that lists a menu: a click runs the chosen item, Menu or Back pressed and
 * released inside the dialog closes every menu, and other keys are tried as menu shortcuts. Close
 * and submenu events go on to presenterCallback when it is set, and dismissing the dialog reports
 * a close-all to menuBuilder. dialog and menuBuilder must be set before the dialog is used,
 * because onKey, onClick and onDismiss use them without null checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ListMenuPresenter;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, AdDisplayController.Listener {
  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
    // Dismisses when everything closes or when this dialog's own menu closes; a submenu closing
    // alone leaves the dialog open.
    if (allMenusAreClosing || menu == this.menu) {
      if (dialog != null) {
        dialog.dismiss();
      }
    }

    if (presenterCallback != null) {
            presenterCallback.onCloseMenu(menu, allMenusAreClosing);
    }
  }
    
    @Override
  public void onDismiss(DialogInterface dialog) {
    menuBuilder.onCloseMenu(menu, true);
  }
    public AlertDialog dialog;
    public MenuBuilder menu;
    public ListMenuPresenter menuBuilder;
    public AdDisplayController.Listener presenterCallback;
    public MenuDialogHelper(MenuBuilder menu) {
    this.menu = menu;
  }

  @Override
  public boolean onOpenSubMenu(MenuBuilder subMenu) {
    if (presenterCallback != null) {
      return presenterCallback.onOpenSubMenu(subMenu);
    }
    return false;
  }
    
     /**
     * Click listener for the menu dialog.
     */
    @Override
    public void onClick(DialogInterface  dialog, int which) {
        // which is the tapped row's adapter position, so the item at that position in
        // menuBuilder's adapter is run with no flags.
        menu.performItemAction((MenuItemImpl) menuBuilder.getAdapter().getItem(which), 0);
    }

    /**
     * Key listener for the menu dialog.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking only a first press, with no repeats, means a release counts only when its
            // press began in this dialog, and a held key does not restart tracking.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window win = this.dialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        if (ds != null) {
                            ds.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window win = this.dialog.getWindow();
                if (win != null) {
                    View decor = win.getDecorView();
                    if (decor != null) {
                        KeyEvent.DispatcherState ds = decor.getKeyDispatcherState();
                        // A release whose press was not tracked here, such as one that started in
                        // another window, falls through to shortcut matching.
                        if (ds != null && ds.isTracking(event)) {
                            // Close the menu
                            menu.close(true /* closeAll */);
                            dialog.dismiss();
                            return true;
                        }
                    }
                }
            }
        }

        // Menu shortcut matching
        return menu.performShortcut(keyCode, event, 0);
    }
}
