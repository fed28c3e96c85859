package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;
import android.support.v4.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import android.support.v4.provider.FontsContractCompat.FontInfo;

/**
 * Builds typefaces from font resources or from fonts a provider returned.
 */
public abstract class TypefaceCompatBase {
    public abstract Typeface createFromFontInfo(Context context, FontFamilyFilesResourceEntry fontInfo, Resources resources, int style);

    public abstract Typeface createFromFontRequests(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style);
}
