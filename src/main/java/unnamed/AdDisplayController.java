/*
 * Declares what an implementation offers over a MenuBuilder: setup with a Context, showing or
 * hiding, per-item checks, submenu handling, a ready query and a muted flag. A nested Listener
 * carries the callbacks back, and callers register it through setListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.SubMenuBuilder;

/**
 * Most methods take the menu they act on; Listener is told of visibility changes through
 * onCloseMenu.
 */
public interface AdDisplayController {

    public interface Listener {
        boolean onOpenSubMenu(MenuBuilder menu);

        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
    }

    void initialize(Context context, MenuBuilder menu);

    void setVisible(MenuBuilder menu, boolean visible);

    void setListener(Listener listener);

    boolean canShow(MenuBuilder menu, MenuItemImpl item);

    boolean hide(MenuBuilder menu, MenuItemImpl item);

    boolean isReady();

    boolean handle(SubMenuBuilder event);

    void setMuted(boolean muted);
}
