/*
 * Thin pass-throughs to a ViewGroup's overlay and a View's transition alpha, with one shared
 * instance in IMPL.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class TransitionViewUtils {
    public static final TransitionViewUtils IMPL = new TransitionViewUtils();

    public static ViewGroupOverlay getOverlay(ViewGroup group) {
        return group.getOverlay();
    }

    public void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
