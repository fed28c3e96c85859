/*
 * Abstract base whose single method, onCallback, subclasses implement to be called back.
 */
package unnamed;

public abstract class BaseCallback {
    public abstract void onCallback();
}
