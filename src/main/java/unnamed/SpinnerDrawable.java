package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable that spins while running.
 */
public abstract class SpinnerDrawable extends Drawable {
    public abstract void setRunning(boolean running);
}
