package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.support.v4.graphics.TypefaceCompat;
import android.support.v4.provider.FontRequest;
import android.support.v4.provider.FontsContractCompat;
import android.support.v4.util.LruCache;

/**
 * Loads fonts from a font provider; typefaceCache holds the loaded typefaces by key.
 */
public final class FontProvider {
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /**
     * Fetches the fonts the request names and builds a typeface of the given style from them. The
     * typeface is null when the provider is missing, reports a failure or the fonts fail to load.
     */
    public static FontResult loadFont(Context context, FontRequest request, int style) {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(context, null, request);
        } catch (PackageManager.NameNotFoundException e) {
            return new FontResult(null);
        }
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return new FontResult(null);
        }
        return new FontResult(TypefaceCompat.createFromFontInfo(context, null, result.getFonts(), style));
    }

    public static class FontResult {
        public final Typeface typeface;

        public FontResult(Typeface typeface) {
            this.typeface = typeface;
        }
    }
}
