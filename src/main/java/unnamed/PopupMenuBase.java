/*
 * Shared base for a menu popup that is both a MenuPresenter and the item-click listener of its
 * list. Clicks are routed back to the MenuBuilder reached by unwrapping the list's adapter, while
 * subclasses supply anchoring, offsets, gravity, titles and dismissal through the abstract
 * setters. The static helpers size the list from its widest item and report whether any visible
 * item has an icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.view.menu.MenuPresenter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuBase implements MenuPresenter, AdDisplayController, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Measures each item with unspecified specs so it reports its natural width, returning
     * maxAllowedWidth as soon as one item reaches it; widths 120 and 300 with a limit of 250 stop
     * at the second item and give 250, widths 120 and 180 give 180, and an empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, ViewGroup viewGroup, Context context, int maxAllowedWidth) {
        int itemType = 0;
        View view = null;
        int maxWidth = 0;
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // A view can only be reused for items of the same view type
            int itemViewType = listAdapter.getItemViewType(i);
            if (itemViewType != itemType) {
                itemType = itemViewType;
                view = null;
            }
            // A measuring parent is created once when none is supplied, because getView is given a
            // parent.
            if (viewGroup == null) {
                viewGroup = new FrameLayout(context);
            }
            view = listAdapter.getView(i, view, viewGroup);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    /**
     * A HeaderViewListAdapter is unwrapped to the adapter inside it; any other adapter must itself
     * be a MenuListAdapter or the cast throws ClassCastException.
     */
    public static MenuListAdapter unwrapMenuAdapter(ListAdapter listAdapter) {
        if (listAdapter instanceof HeaderViewListAdapter) {
            return (MenuListAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        return (MenuListAdapter) listAdapter;
    }

    /**
     * Item expansion and collapse are not handled here: both methods return false.
     */
    @Override
    public boolean canShow(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    public Rect getEpicenterBounds() {
        return this.epicenterBounds;
    }

    @Override
    public boolean hide(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void initialize(Context context, MenuBuilder menu) {
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // The item is read from the adapter the list holds, whose positions count any header rows,
        // while the menu comes from the unwrapped adapter; flags are 0 when icons are shown and 4
        // otherwise.
        unwrapMenuAdapter(listAdapter).menu.performItemAction((MenuItem) listAdapter.getItem(i), this, shouldShowIcons() ? 0 : 4);
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int i);

    public boolean shouldShowIcons() {
        return true;
    }

    /**
     * Stops at the first visible item with an icon; an empty menu, or one whose icons sit only on
     * hidden items, gives false.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }
}
