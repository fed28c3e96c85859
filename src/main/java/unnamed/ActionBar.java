/*
 * Abstract contract for an action bar. Subclasses supply the display options, a themed context,
 * visibility, title, home-as-up state, embedded tabs, key shortcuts and action modes. Nested types
 * add a layout params class that carries a gravity, a deprecated tab description and a menu
 * visibility callback. Only onDestroy has a body, an empty default that subclasses may override.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;
import android.support.v7.view.ActionMode;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ActionBar {

    /**
     * Margin layout params plus a gravity value; gravity starts at 0 unless a constructor sets it.
     */
    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public ActionBarLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            // Reads android:layout_gravity through the ActionBarLayout styleable and falls back to
            // 0 when the attribute is absent; the TypedArray is recycled right after so it goes
            // back to the pool.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ActionBarLayout);
            this.gravity = obtainStyledAttributes.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
            obtainStyledAttributes.recycle();
        }

        public ActionBarLayoutParams(int i, int i2) {
            super(i, i2);
            // Params built from a size alone get the fixed default 8388627 instead of 0.
            this.gravity = 8388627;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams actionBarLayoutParams) {
            super(actionBarLayoutParams);
            this.gravity = actionBarLayoutParams.gravity;
        }

        public ActionBarLayoutParams(ViewGroup.LayoutParams layoutParams) {
            // Generic params carry no gravity, so the field keeps its initial 0.
            super(layoutParams);
        }
    }

    @Deprecated
    public static abstract class ActionBarTab {
        public abstract View getCustomView();

        public abstract Drawable getIcon();

        public abstract CharSequence getText();

        public abstract CharSequence getTitle();

        public abstract void select();
    }

    public interface OnMenuVisibilityListener {
        void onMenuVisibilityChanged(boolean z);
    }

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract boolean isShowing();

    public abstract void onConfigurationChanged(Configuration configuration);

    public void onDestroy() {
    }

    public abstract boolean onKeyShortcut(int i, KeyEvent keyEvent);

    public abstract void setHasEmbeddedTabs(boolean z);

    public abstract void setHomeAsUpEnabled(boolean z);

    public abstract void setHomeAsUpIndicatorVisible(boolean z);

    public abstract void setTitle(CharSequence charSequence);

    public abstract ActionMode startActionMode(ActionMode.Callback actionModeCallback);
}
