/*
 * Cleans up after a transition animation that showed a bitmap in the scene root's overlay: when
 * the animation ends it removes that drawable and restores the view's transition alpha to the
 * value captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

public class OverlayRemovalListener extends AnimatorListenerAdapter {
	public final ViewGroup sceneRoot;
	public final BitmapDrawable drawable;
	public final View view;
	public final float transitionAlpha;

	public OverlayRemovalListener(OverlayTransition transition, ViewGroup viewGroup, BitmapDrawable bitmapDrawable, View view, float f) {
		super();
		this.sceneRoot = viewGroup;
		this.drawable = bitmapDrawable;
		this.view = view;
		this.transitionAlpha = f;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// Removal waits for the end, so the bitmap stays in the overlay for the whole animation.
		TransitionViewUtils.getOverlay(this.sceneRoot).remove(this.drawable);
		TransitionViewUtils.IMPL.setTransitionAlpha(this.view, this.transitionAlpha);
	}
}
