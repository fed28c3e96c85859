package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;

/**
 * Handles message code 0 (show) and 1 (hide). Any other code returns false, so the Handler's own
 * handleMessage still gets it.
 */
public final class SnackbarHandlerCallback implements Handler.Callback {
	@Override
	public boolean handleMessage(Message msg) {
		int what = msg.what;
		if (what != 0) {
			if (what != 1) {
				return false;
			} else {
				// Hide request: slide the bar out when it animates and is visible, otherwise hide it at once
				BaseTransientBottomBar bar = (BaseTransientBottomBar) msg.obj;
				int event = msg.arg1;
				// A visibility of 0 is View.VISIBLE.
				if (bar.e() && bar.f.getVisibility() == 0) {
					ValueAnimator animator = new ValueAnimator();
					animator.setIntValues(0, bar.b());
					animator.setInterpolator(AnimationInterpolators.STANDARD);
					animator.setDuration(250L);
					animator.addListener(new BarHideAnimatorListener(bar, event));
					animator.addUpdateListener(new BarHideUpdateListener(bar));
					animator.start();
				} else {
					bar.b(event);
				}
				return true;
			}
		} else {
			// Show request: attach the bar to its parent if needed, then show it
			BaseTransientBottomBar bar = (BaseTransientBottomBar) msg.obj;
			if (bar.f.getParent() == null) {
				ViewGroup.LayoutParams layoutParams = bar.f.getLayoutParams();
				// The behavior is set up only for CoordinatorLayout params. With any other params
				// the view is still added, just without it.
				if (layoutParams instanceof CoordinatorLayout.e) {
					CoordinatorLayout.e coordinatorParams = (CoordinatorLayout.e) layoutParams;
					BaseTransientBottomBar.Behavior existingBehavior = bar.j;
					// An existing behavior is reused instead of being replaced with a new one.
					BaseTransientBottomBar.Behavior behavior = existingBehavior;
					if (existingBehavior == null) {
						behavior = new BaseTransientBottomBar.Behavior();
					}

					behavior.k.a(bar);
					behavior.a(new BarDismissListener(bar));
					coordinatorParams.a(behavior);
					// 80 is the value of Gravity.BOTTOM.
					coordinatorParams.g = 80;
				}

				// This runs only when there is no parent, so the view is never added twice.
				bar.d.addView(bar.f);
			}

			bar.f.setOnAttachStateChangeListener(new BarAttachStateListener(bar));
			// Before the first layout, showing is deferred to a layout-change listener.
			if (ViewHelper.isLaidOut(bar.f)) {
				if (bar.e()) {
					bar.a();
				} else {
					bar.d();
				}
			} else {
				bar.f.setOnLayoutChangeListener(new BarLayoutChangeListener(bar));
			}

			return true;
		}
	}
}
