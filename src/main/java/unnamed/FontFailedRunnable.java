package unnamed;

/**
 * Tells the callback why the font could not be retrieved.
 */
public class FontFailedRunnable implements Runnable {
    public final TypefaceCallback callback;
    public final int reason;

    public FontFailedRunnable(TypefaceCallback callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onFontRetrievalFailed(reason);
    }
}
