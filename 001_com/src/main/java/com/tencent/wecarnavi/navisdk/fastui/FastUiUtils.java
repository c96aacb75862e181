/*
 * Static helpers that read resources through the application context from AppUtils and apply them
 * to views. Many methods are aliases, and each group of names ends in one base method:
 * getDimensionPixelSize, setBackground, setBackgroundColor, setImage, setTextColor or
 * setTextStyle. Changing a base method therefore changes every alias that calls it. Overloads that
 * share a name pick their base method by view type: View, ImageView or TextView.
 */
package com.tencent.wecarnavi.navisdk.fastui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.navicommon.utils.AppUtils;

/**
 * Resource and skin helpers of the fast UI: every lookup goes through the application's resources.
 */
public class FastUiUtils {

    public static Context getContext() {
        // Every helper below depends on this context. Nothing is cached, so each call looks it up
        // again.
        return AppUtils.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * The varargs are passed on as format arguments, e.g. a string "%1$d km" with 5 gives "5 km".
     */
    public static String getString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return formatString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        // Context.getColor resolves the color against the application context's current theme.
        return getContext().getColor(resId);
    }

    public static int getSkinColor(int resId) {
        // Same as getColor; no separate skin lookup happens here.
        return getColor(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        // Rounds the dimension to whole pixels; any nonzero size gives at least one pixel.
        return getResources().getDimensionPixelSize(resId);
    }

    public static int getDimen(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static int getDimenPx(int resId) {
        return getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getContext().getDrawable(resId);
    }

    public static Drawable getDrawableByName(String name) {
        // Looks the name up among the drawables of the application's own package. getIdentifier
        // returns 0 when no drawable has that name.
        return getDrawable(getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
    }

    public static Drawable getDrawable(String name) {
        return getDrawableByName(name);
    }

    public static View inflate(int layoutId, ViewGroup parent, boolean attach) {
        // Inflates with the application context, so the inflated views take that context's theme
        // rather than an activity's.
        return LayoutInflater.from(getContext()).inflate(layoutId, parent, attach);
    }

    public static void setBackground(View view, int resId) {
        // Replaces the whole background with the drawable resource. Every View alias below, down
        // to applyStyle(View, int), ends here.
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundRes(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setBackgroundResource(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setBackgroundDrawable(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setSkinDrawable(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setSkinResource(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setDrawable(View view, int resId) {
        setBackground(view, resId);
    }

    public static void applySkin(View view, int resId) {
        setBackground(view, resId);
    }

    public static void applyStyle(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setBackgroundColor(View view, int colorId) {
        // Resolves the color first, so the background becomes a single plain color and not a state
        // list.
        view.setBackgroundColor(getColor(colorId));
    }

    public static void setSkinBackgroundColor(View view, int colorId) {
        setBackgroundColor(view, colorId);
    }

    public static void applyBackgroundColor(View view, int colorId) {
        setBackgroundColor(view, colorId);
    }

    public static void setImage(ImageView view, int resId) {
        // Base method for every ImageView alias below, down to applyStyle(ImageView, int).
        view.setImageResource(resId);
    }

    public static void setImageRes(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void setImageResource(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void setImageDrawable(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void setDrawable(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void applySkin(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void applyIcon(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void applyStyle(ImageView view, int resId) {
        setImage(view, resId);
    }

    public static void setTextColor(TextView view, int colorId) {
        // Uses a color state list, so selector colors keep their per-state values, for example
        // pressed or selected.
        view.setTextColor(getContext().getColorStateList(colorId));
    }

    public static void setTextColorRes(TextView view, int colorId) {
        setTextColor(view, colorId);
    }

    public static void setTextColorSelector(TextView view, int colorId) {
        setTextColor(view, colorId);
    }

    public static void setTextColorList(TextView view, int colorId) {
        setTextColor(view, colorId);
    }

    public static void setSkinTextColor(TextView view, int colorId) {
        setTextColor(view, colorId);
    }

    public static void setTextSize(TextView view, int dimenId) {
        // The pixel unit is needed because the size is already in pixels. The default setTextSize
        // unit is sp and would scale the size a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSize(dimenId));
    }

    public static void setHintTextColor(TextView view, int colorId) {
        // Also reads a state list, so hint colors can vary by state like the text color.
        view.setHintTextColor(getContext().getColorStateList(colorId));
    }

    public static void setTextStyle(TextView view, int styleId) {
        // TextView.setTextAppearance(int) needs API level 23 or higher, as does Context.getColor
        // above.
        view.setTextAppearance(styleId);
    }

    public static void applyTextStyle(TextView view, int styleId) {
        setTextStyle(view, styleId);
    }

    public static void applyStyle(TextView view, int styleId) {
        setTextStyle(view, styleId);
    }
}
