/*
 * Builds styled text: applyFont wraps text in a span using the font resource loaded through the
 * app context, and styleText adds an absolute pixel size on top of that. Null or empty text is
 * returned unchanged.
 */
package app.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import androidx.core.content.res.ResourcesCompat;

/**
 * Builds display text in a given font resource, optionally at a given pixel size.
 */
public class TextFormatter {

    /**
     * Font only, no size change.
     */
    public static CharSequence formatText(String text, int fontId) {
        return applyFont(text, fontId);
    }

    public static CharSequence formatText(String text, int fontId, int textSizePx) {
        return styleText(text, fontId, textSizePx);
    }

    public static CharSequence styleText(String text, int fontId, int textSizePx) {
        CharSequence styled = applyFont(text, fontId);
        // Null or empty text comes back from applyFont unwrapped and gets no size span either.
        if (TextUtils.isEmpty(styled)) {
            return styled;
        }
        SpannableString span = new SpannableString(styled);
        // The size span covers the whole text; the value is in pixels because AbsoluteSizeSpan is
        // built without the dip flag.
        span.setSpan(new AbsoluteSizeSpan(textSizePx), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    public static CharSequence applyFont(String text, int fontId) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        // The font is loaded through the application context on every call.
        Typeface typeface = ResourcesCompat.getFont(AppUtils2.getAppContext(), fontId);
        // When the font can't be loaded, the text is still returned as a SpannableString, only
        // without a typeface span.
        if (typeface != null) {
            span.setSpan(new TypefaceSpan(typeface), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
