package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.ActionBarOverlayLayout;

/**
 * Clears the running animator and the fling flag on both end and cancel, so neither outlives the
 * animation however it stops.
 */
public class ActionBarHideListener extends AnimatorListenerAdapter {
    public final ActionBarOverlayLayout overlayLayout;

    public ActionBarHideListener(ActionBarOverlayLayout overlayLayout) {
        this.overlayLayout = overlayLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        overlayLayout.mCurrentActionBarTopAnimator = null;
        overlayLayout.mAnimatingForFling = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        overlayLayout.mCurrentActionBarTopAnimator = null;
        overlayLayout.mAnimatingForFling = false;
    }
}
