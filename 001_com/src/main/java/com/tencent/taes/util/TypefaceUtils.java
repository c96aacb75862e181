/*
 * Keeps one app-wide custom Typeface loaded from an asset and applies it in two ways.
 * replaceSystemFont loads the font once and writes it by reflection into a named static field of
 * Typeface. replaceFont and replaceActivityFont walk a view tree and give each TextView a styled
 * variant of it. getTypeface builds those variants and returns platform defaults until
 * replaceSystemFont has run, so that call has to come first.
 */
package com.tencent.taes.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class TypefaceUtils {
    /**
     * Null until replaceSystemFont runs; after the first assignment it is never replaced.
     */
    private static Typeface sDefaultTypeface;

    public static Typeface defaultFromStyle(int style) {
        return getTypeface(style);
    }

    /**
     * 获取默认字体
     */
    public static Typeface getDefaultTypeface() {
        return sDefaultTypeface == null ? Typeface.defaultFromStyle(Typeface.NORMAL) : sDefaultTypeface;
    }

    private static View getRootView(Activity activity) {
        // Returns the first child of the content frame, which is the activity's layout root. If no
        // content view is set, this is null, and replaceFont then does nothing because null
        // matches neither instanceof check.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Typeface getTypeface(int style) {
        if (sDefaultTypeface == null)
            return Typeface.defaultFromStyle(style);

        switch (style) {
            case Typeface.BOLD:
                return Typeface.create(sDefaultTypeface, Typeface.BOLD);
            case Typeface.ITALIC:
                return Typeface.create(sDefaultTypeface, Typeface.ITALIC);
            case Typeface.BOLD_ITALIC:
                return Typeface.create(sDefaultTypeface, Typeface.BOLD_ITALIC);
            default:
                return Typeface.create(sDefaultTypeface, Typeface.NORMAL);
        }
    }

    public static void replaceActivityFont(@NonNull Activity activity) {
        View v = getRootView(activity);
        replaceFont(v);
    }

    public static void replaceFont(@NonNull View view) {
        if (view instanceof TextView) {
            TextView t = ((TextView) view);
            // Keeps the view's current style and treats a missing typeface as 0 (NORMAL). Styles
            // other than bold, italic and bold-italic fall to the NORMAL case in getTypeface.
            t.setTypeface(getTypeface(t.getTypeface() != null ? t.getTypeface().getStyle() : 0));
        } else if (view instanceof ViewGroup) {
            ViewGroup mContainer = (ViewGroup) view;
            for (int i = 0; i < mContainer.getChildCount(); i++) {
                View mChild = mContainer.getChildAt(i);
                replaceFont(mChild);
            }
        }
    }

    /**
     * @param context   上下文
     * @param staticTypefaceFieldName 默认字体名（在系统源码Typeface类中找）
     * @param fontAssetName assets 中的字体文件路径
     */
    public static void replaceSystemFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // The font is loaded only on the first call. Later calls with a different asset name reuse
        // the first font but still overwrite the named field.
        if (sDefaultTypeface == null) {
            Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
            sDefaultTypeface = regular;
        }

        replaceTypefaceField(staticTypefaceFieldName, sDefaultTypeface);
    }

    private static void replaceTypefaceField(String fieldName, Typeface typeface) {
        try {
            // The field must be a static member declared on Typeface itself. If no field has that
            // name, or access fails, the error is printed and nothing changes.
            Field defaultField = Typeface.class.getDeclaredField(fieldName);
            defaultField.setAccessible(true);
            defaultField.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
