/*
 * Keeps the four compound drawables of a text view as resource ids and reloads them through
 * ResourceUtils2 whenever the theme changes. The ids come from the drawableTop, drawableBottom,
 * drawableStart and drawableEnd XML attributes, and the bold flag from the custom font styleable
 * picks the typeface. While attached, the view is registered with ThemeManager, and attaching also
 * applies the drawables at once. Each single-slot setter stores its id and reloads all four slots.
 * Every drawable passed to setCompoundDrawables gets bounds at its intrinsic size before it
 * reaches the base class.
 */
package com.tencent.navibiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.FontUtils;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

/**
 * setCompoundDrawables 中按图片固有宽高设置所有图片的 bounds；init 中读取图片 resId，主题更新时重新加载图片。
 */
public class IconTextView extends AppCompatTextView implements ThemeUpdateListener {

    /**
     * Resource ids per slot; 0 when the XML attribute is absent.
     */
    public int leftDrawableRes;
    public int topDrawableRes;
    public int rightDrawableRes;
    public int bottomDrawableRes;

    /**
     * Defaults to true; the XML isBold attribute overrides it only when attrs is given.
     */
    public boolean boldFont = true;

    public IconTextView(@NonNull Context context) {
        this(context, null);
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The ids are read in the same order as the attribute array below: top, bottom, start, end.
     * Start and end go into the left and right slots.
     */
    public final void init(Context context, AttributeSet attrs) {
        // Without attrs, all ids stay 0 and the default bold typeface is used.
        if (null != attrs) {
            // The index passed to getResourceId is the position in this array, so reordering the
            // array changes which id lands in which field.
            TypedArray tArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableStart, android.R.attr.drawableEnd,});
            topDrawableRes = tArray.getResourceId(0, 0);
            leftDrawableRes = tArray.getResourceId(2, 0);
            bottomDrawableRes = tArray.getResourceId(1, 0);
            rightDrawableRes = tArray.getResourceId(3, 0);
            tArray.recycle();

            tArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            boldFont = tArray.getBoolean(R.styleable.CustomFontTextView_isBold, boldFont);
            tArray.recycle();
        }

        // Runs whether or not attrs were given.
        setTypeface(FontUtils.getAppFont(boldFont));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TLog.d("IconTextView", "onAttachedToWindow");
        // Registering and then calling onThemeUpdate loads the drawables for the current theme
        // right away, instead of waiting for the next theme change.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TLog.d("IconTextView", "onDetachedFromWindow");
        // Removes this view from the observers it was added to on attach.
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        TLog.e("IconTextView", "onThemeUpdate");
        applyCompoundDrawables();
    }

    private void setDrawableBounds(@Nullable Drawable drawable) {
        if (null != drawable) {
            // Origin at 0,0 with intrinsic size, so callers need not set bounds themselves.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public void setCompoundDrawables(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        setDrawableBounds(left);
        setDrawableBounds(top);
        setDrawableBounds(right);
        setDrawableBounds(bottom);
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setCompoundLeftDrawable(int leftDrawableRes) {
        this.leftDrawableRes = leftDrawableRes;
        applyCompoundDrawables();
    }

    public void setCompoundTopDrawable(int topDrawableRes) {
        this.topDrawableRes = topDrawableRes;
        applyCompoundDrawables();
    }

    public void setCompoundRightDrawable(int rightDrawableRes) {
        this.rightDrawableRes = rightDrawableRes;
        applyCompoundDrawables();
    }

    public void setCompoundBottomDrawable(int bottomDrawableRes) {
        this.bottomDrawableRes = bottomDrawableRes;
        applyCompoundDrawables();
    }

    /**
     * Every reload goes through ResourceUtils2 rather than this view's own context resources.
     */
    public final Drawable loadDrawable(int resId) {
        return ResourceUtils2.getDrawable(resId);
    }

    /**
     * Reloads all four slots together, so changing one slot also refreshes the other three.
     */
    public final void applyCompoundDrawables() {
        setCompoundDrawables(
                loadDrawable(leftDrawableRes),
                loadDrawable(topDrawableRes),
                loadDrawable(rightDrawableRes),
                loadDrawable(bottomDrawableRes)
        );
    }
}
