package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A Dialog that routes content, titles, menus and key events through an AppCompatDelegate created
 * on first use.
 */
public class AppCompatDialog extends Dialog implements DialogDelegateHost {
    public final KeyEventDispatchHelper.KeyEventCallback callback = new KeyEventForwarder(this);
    public AppCompatDelegate delegate;

    public AppCompatDialog(Context context, int theme) {
        // resolveThemeId is static so it can run inside the super call, before the instance
        // exists.
        super(context, resolveThemeId(context, theme));
        // The delegate is created and given onCreate here in the constructor, before the
        // platform's onCreate runs.
        getDelegate().onCreate((Bundle) null);
        getDelegate().applyDayNight();
    }

    // A theme id of 0 falls back to the dialogTheme attribute of the context's theme
    private static int resolveThemeId(Context context, int theme) {
        if (theme == 0) {
            final TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(ThemeAttrs.dialogTheme, typedValue, true);
            // If the attribute is not set, resourceId stays 0.
            theme = typedValue.resourceId;
        }
        return theme;
    }

    public AppCompatDelegate getDelegate() {

        if (delegate == null) {
            // Created lazily. The Dialog constructor has already made the window, so getWindow()
            // is valid here.
            delegate = new AppCompatDelegateImpl(getContext(), getWindow(), this);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) getDelegate();
        // The content frame lives in subDecor, so it must exist before the lookup. The view is
        // added beside existing content, and the original window callback is told that content
        // changed.
        impl.ensureSubDecor();
        ((ViewGroup) impl.subDecor.findViewById(android.R.id.content)).addView(view, layoutParams);
        impl.originalWindowCallback.onContentChanged();
    }

   @Override
   public ActionMode onWindowStartingSupportActionMode(ActionMode.ActionModeCallback modeCallback){return null;}

   @Override
   public void onSupportActionModeStarted(ActionMode actionMode){}

   @Override
   public void onSupportActionModeFinished(ActionMode actionMode){}

    @Override
    public <T extends View> T findViewById(int i) {
        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) getDelegate();
        impl.ensureSubDecor();
        // Lookups go through the window only after the sub-decor is installed, so views inside it
        // are found.
        return impl.window.findViewById(i);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The view factory must be installed before super.onCreate, because inflation can happen
        // there.
        getDelegate().installViewFactory();
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppCompatDelegateImpl impl = (AppCompatDelegateImpl) getDelegate();
        // This makes sure actionBar is initialised before it is read. Stopping turns off its show
        // and hide animation and cleans up the auto night mode manager.
        impl.initWindowDecorActionBar();
        ActionBar actionBar = impl.actionBar;
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
        }
        AppCompatDelegateImpl.AutoNightModeManager nightModeManager = impl.autoNightModeManager;
        if (nightModeManager != null) {
            nightModeManager.cleanup();
        }
    }

    @Override
    public void setContentView(int i) {
        getDelegate().setContentView(i);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
    }

    @Override
    public void setTitle(int i) {
        // Both the platform title and the delegate's title are set. The resource id is resolved to
        // a string for the delegate.
        super.setTitle(i);
        getDelegate().setTitle(getContext().getString(i));
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        getDelegate().setTitle(charSequence);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent e){return KeyEventDispatchHelper.dispatchKeyEvent(callback,getWindow().getDecorView(),this,e);}

    /**
     * Exposes the platform dispatch that the dispatchKeyEvent override hides.
     */
    public boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }
}
