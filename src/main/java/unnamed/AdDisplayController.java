package unnamed;

import android.content.Context;

/**
 * Most methods take the menu they act on; Listener is told of visibility changes through
 * onStateChanged.
 */
public interface AdDisplayController {

    public interface Listener {
        boolean shouldHandle(MenuBuilder menu);

        void onStateChanged(MenuBuilder menu, boolean visible);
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
