/*
 * Builds Typefaces through the hidden android.graphics.FontFamily class using reflection. The
 * static initializer looks up the class, its no-arg constructor, addFontWeightStyle and
 * Typeface.createFromFamiliesWithDefault once, and the three static helpers wrap these, rethrowing
 * reflective failures as RuntimeException. Both creation paths follow the same order: make an
 * empty family, add one ByteBuffer per font entry, then pass the family as a one-element array to
 * build the Typeface. Each returns null as soon as a font cannot be loaded or added.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.support.v4.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import android.support.v4.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import android.support.v4.graphics.TypefaceCompatUtil;
import android.support.v4.provider.FontsContractCompat.FontInfo;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class TypefaceCompatApi24Impl extends TypefaceCompatBase {
    public static final Class fontFamilyClass;
    public static final Constructor fontFamilyConstructor;
    public static final Method addFontWeightStyleMethod;
    public static final Method createFromFamiliesMethod;

    static {
        Class familyClass = null;
        Constructor constructor = null;
        Method addFontWeightStyle = null;
        Method createFromFamilies = null;
        // The constructor is assigned only after every lookup succeeds, so on failure all four
        // statics end up null.
        try {
            familyClass =  Class.forName("android.graphics.FontFamily");
            Constructor constructor2 = familyClass.getConstructor();
             addFontWeightStyle = familyClass.getMethod("addFontWeightStyle", new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE});
             // The parameter type is FontFamily[], which can only be named at runtime, so an empty
             // one-element array is created just to get its class.
             createFromFamilies = Typeface.class.getMethod("createFromFamiliesWithDefault", new Class[]{Array.newInstance(familyClass, 1).getClass()});
            constructor = constructor2;
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            Log.e("TypefaceCompatApi24Impl", e.getClass().getName(), e);
            familyClass = null;
            addFontWeightStyle = null;
            createFromFamilies = null;
        }
        fontFamilyConstructor = constructor;
        fontFamilyClass = familyClass;
        addFontWeightStyleMethod = addFontWeightStyle;
        createFromFamiliesMethod = createFromFamilies;
    }

    public static Typeface createFromFamilies(Object obj) {
        try {
            Object newInstance = Array.newInstance(fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            // The target method is static, so the receiver is null; the single argument is the
            // FontFamily array.
            return (Typeface) createFromFamiliesMethod.invoke((Object) null, new Object[]{newInstance});
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object newFamilyInstance() {
        try {
            return fontFamilyConstructor.newInstance(new Object[0]);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean addFontToFamily(Object family, ByteBuffer buffer, int ttcIndex, int weight, boolean italic) {
        try {
            // Argument order matches the signature looked up above, with null for the List
            // parameter; the Boolean result is unboxed.
            return ((Boolean) addFontWeightStyleMethod.invoke(family, new Object[]{buffer, Integer.valueOf(ttcIndex), null, Integer.valueOf(weight), Boolean.valueOf(italic)})).booleanValue();
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public Typeface createFromFontInfo(Context context, FontFamilyFilesResourceEntry fontInfo, Resources resources, int i) {
        MappedByteBuffer mappedByteBuffer;
        Object newFamilyInstance = newFamilyInstance();
        for (FontFileResourceEntry fontFileEntry : fontInfo.getEntries()) {
            int resourceId = fontFileEntry.getResourceId();
            // A null temp file, a failed copy or an IOException all leave the buffer null, which
            // aborts the whole family below.
            File tempFile = TypefaceCompatUtil.getTempFile(context);
            if (tempFile == null) {
                mappedByteBuffer = null;
            } else {
                try {
                    if (!TypefaceCompatUtil.copyToFile(tempFile, resources, resourceId)) {
                        mappedByteBuffer = null;
                    } else {
                        try (FileInputStream fileInputStream = new FileInputStream(tempFile)) {
                            FileChannel channel = fileInputStream.getChannel();
                            // The read-only mapping stays valid after the stream closes here and
                            // after the file is deleted in finally, so the temp file is removed
                            // once each entry is done.
                            mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
                        }
                    }
                } catch (IOException e) {
                    mappedByteBuffer = null;
                } finally {
                    tempFile.delete();
                }
            }
            // One bad entry fails the whole call: with three entries where the second fails to
            // copy, null is returned and the third is never read.
            if (mappedByteBuffer == null) {
                return null;
            }
            if (!addFontToFamily(newFamilyInstance, mappedByteBuffer, fontFileEntry.getTtcIndex(), fontFileEntry.getWeight(), fontFileEntry.isItalic())) {
                return null;
            }
        }
        return createFromFamilies(newFamilyInstance);
    }

    public Typeface createFromFontRequests(Context context, CancellationSignal cancellationSignal, FontInfo[] fontRequestEntryArr, int i) {
        Object newFamilyInstance = newFamilyInstance();
        // Caches mapped buffers by URI so entries that share a file, such as two faces with ttc
        // indexes 0 and 1 from one collection, are mapped only once.
        SimpleArrayMap arrayMap = new SimpleArrayMap();
        for (FontInfo fontRequestEntry : fontRequestEntryArr) {
            Uri uri = fontRequestEntry.getUri();
            ByteBuffer byteBuffer = (ByteBuffer) arrayMap.get(uri);
            if (byteBuffer == null) {
                byteBuffer = TypefaceCompatUtil.mmap(context, cancellationSignal, uri);
                arrayMap.put(uri, byteBuffer);
            }
            // A null mmap result is cached too, but the method returns right away, so that entry
            // is never reused.
            if (byteBuffer == null) {
                return null;
            }
            if (!addFontToFamily(newFamilyInstance, byteBuffer, fontRequestEntry.getTtcIndex(), fontRequestEntry.getWeight(), fontRequestEntry.isItalic())) {
                return null;
            }
        }
        // Applies the requested style i on top of the typeface built from the family.
        return Typeface.create(createFromFamilies(newFamilyInstance), i);
    }
}
