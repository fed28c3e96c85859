/*
 * Base for font-load callbacks. Subclasses implement the two abstract results. The final async
 * helpers post a runnable with the font or the failure reason to the given Handler, or to a new
 * main-looper Handler when that argument is null.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class TypefaceCallback {

    public abstract void onFontRetrieved(Typeface font);

    public abstract void onFontRetrievalFailed(int reason);

    public final void callbackSuccessAsync(final Typeface font, Handler callbackThread) {
        Handler response = (callbackThread == null) ? new Handler(Looper.getMainLooper()) : callbackThread;
        response.post(new FontRetrievedRunnable(this, font));
    }

    public final void callbackFailAsync(final int reason, Handler callbackThread) {
        Handler response = (callbackThread == null) ? new Handler(Looper.getMainLooper()) : callbackThread;
        response.post(new FontFailedRunnable(this, reason));
    }
}
