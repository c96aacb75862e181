/*
 * Holds one process-wide TypefaceProvider that font tags use to resolve face names.
 * setTypefaceProvider replaces it at any time, and a lookup returns null when the name is empty or
 * no provider is set.
 */
package app.richtext;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class TypefaceRegistry {
    
    public static volatile TypefaceProvider typefaceProvider;
    
    @Nullable
    public static Typeface getTypeface(String fontFace) {
        if (!TextUtils.isEmpty(fontFace)) {
            // Read the volatile field once so it cannot change between check and use.
            TypefaceProvider provider = typefaceProvider;
            if (provider != null) {
                return provider.getTypeface(fontFace);
            }
        }
        return null;
    }
    
    public static void setTypefaceProvider(TypefaceProvider provider) {
        typefaceProvider = provider;
    }
    
}
