/*
 * Deferred action for a chosen menu item: it closes the given popup level, then performs the
 * item's action when the item is enabled and has a submenu.
 */
package unnamed;

import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;

public class MenuItemRunnable implements Runnable {
    public final CascadingPopup.Item holder;
    public final MenuController controller;
    public final MenuItem item;
    public final MenuBuilder menu;

    public MenuItemRunnable(final MenuController controller, final CascadingPopup.Item holder,
                            final MenuItem item, final MenuBuilder menu) {
        this.controller = controller;
        this.holder = holder;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (this.holder != null) {
            // updating stays true only while the close call runs and is reset right after. When
            // holder is null, no close happens.
            this.controller.state.updating = true;
            this.holder.callback.close(false);
            this.controller.state.updating = false;
        }
        if (this.item.isEnabled() && this.item.hasSubMenu()) {
            this.menu.performItemAction(this.item, 4);
        }
    }
}
