/*
 * Loads a font through FontProvider as a Callable task, putting a successfully loaded typeface
 * into FontProvider.typefaceCache under cacheKey.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.provider.FontRequest;

import java.util.concurrent.Callable;

public final class TypefaceLoader implements Callable {
    public final Context context;
    public final String cacheKey;
    public final FontRequest fontRequest;
    public final int style;

    public TypefaceLoader(Context context, FontRequest fontRequest, int style, String cacheKey) {
        this.context = context;
        this.fontRequest = fontRequest;
        this.style = style;
        this.cacheKey = cacheKey;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        FontProvider.FontResult result = FontProvider.loadFont(this.context, this.fontRequest, this.style);
        Typeface typeface = result.typeface;
        // The result is returned even when no typeface was loaded, but only a non-null typeface is
        // cached, so a failed load leaves no cache entry.
        if (typeface != null) {
            FontProvider.typefaceCache.put(this.cacheKey, typeface);
        }
        return result;
    }
}
