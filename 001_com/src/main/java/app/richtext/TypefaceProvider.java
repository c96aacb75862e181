/*
 * A pluggable lookup that turns a font face name into a Typeface.
 */
package app.richtext;

import android.graphics.Typeface;

public interface TypefaceProvider {
    
    Typeface getTypeface(String fontFace);
    
}
