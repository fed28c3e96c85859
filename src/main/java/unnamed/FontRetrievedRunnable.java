/*
 * Wraps a callback and a typeface so that running it hands the typeface to onFontRetrieved on
 * whichever thread runs it.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Tells the callback of the retrieved font.
 */
public class FontRetrievedRunnable implements Runnable {
    public final TypefaceCallback callback;
    public final Typeface font;

    public FontRetrievedRunnable(TypefaceCallback callback, Typeface font) {
        this.callback = callback;
        this.font = font;
    }

    @Override
    public void run() {
        callback.onFontRetrieved(font);
    }
}
