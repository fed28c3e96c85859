/*
 * A MenuAdapter that also stores its MenuBuilder in a public field, so code holding the adapter
 * can reach the menu it lists.
 */
package unnamed;

import android.support.v7.view.menu.MenuAdapter;
import android.support.v7.view.menu.MenuBuilder;
import android.view.LayoutInflater;

/**
 * A MenuAdapter that keeps the menu it shows.
 */
public class MenuListAdapter extends MenuAdapter {
    public final MenuBuilder menu;

    public MenuListAdapter(MenuBuilder menu, LayoutInflater inflater, boolean overflowOnly, int itemLayoutRes) {
        super(menu, inflater, overflowOnly, itemLayoutRes);
        this.menu = menu;
    }
}
