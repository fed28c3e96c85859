package unnamed;

import android.support.v7.view.menu.MenuBuilder;

public class CascadingPopup {

    /**
     * One menu shown in the cascade; closing callback closes it.
     */
    public static class Item {
        public final MenuBuilder callback;

        public Item(MenuBuilder callback) {
            this.callback = callback;
        }
    }
}
