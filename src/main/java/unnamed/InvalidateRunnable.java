/*
 * Runnable that marks the spinner drawable as running and then asks it to redraw itself.
 */
package unnamed;

public class InvalidateRunnable implements Runnable {
    public final SpinnerDrawable drawable;

    public InvalidateRunnable(SpinnerDrawable spinnerDrawable) {
        this.drawable = spinnerDrawable;
    }

    public void run() {
        this.drawable.setRunning(true);
        this.drawable.invalidateSelf();
    }
}
