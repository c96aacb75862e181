/*
 * Draws a text label whose text color and rounded background come from one of five color choices
 * and one of two background styles, both read from layout attributes at construction. Colors are
 * looked up through ResourceUtils2 each time they are applied. The view therefore re-applies them
 * whenever ThemeManager reports a theme change while the view is attached to a window. Every
 * change of color or corner radius builds a fresh GradientDrawable, while a change of background
 * style alone is only stored and shows at the next rebuild.
 */
package com.tencent.navibiz.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.navibiz.R;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

public class CustomLabelTextView extends AppCompatTextView implements ThemeUpdateListener {
    /**
     * Chosen background style, read by setCustomBackgroundColor each time the background is
     * rebuilt.
     */
    public LabelType labelType;
    public LabelColor labelColor;
    /**
     * Corner radius in pixels, applied to every background drawable built after it is set.
     */
    public int cornerRadius;

    public enum LabelType {
        SOLID,
        STROKE
    }

    public enum LabelColor {
        GRAY,
        BLUE,
        RED,
        GREEN,
        NEW_ENERGY
    }

    public CustomLabelTextView(Context context) {
        this(context, null);
    }

    public CustomLabelTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLabelTextView);
        int labelTypeIndex = typedArray.getInt(R.styleable.CustomLabelTextView_labelType, 0); // 默认为 SOLID
        int labelColorIndex = typedArray.getInt(R.styleable.CustomLabelTextView_labelColor, 0); // 默认为 GRAY
        // Falls back to the dp_8 dimension when the layout gives no radius.
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.CustomLabelTextView_labelCornerRadius,
                getResources().getDimensionPixelSize(R.dimen.dp_8));

        // Attribute values index straight into the enum constants by declaration order, so 0 is
        // SOLID and 1 is STROKE, and the color attribute maps 0 to 4 onto GRAY through NEW_ENERGY.
        labelType = LabelType.values()[labelTypeIndex];
        labelColor = LabelColor.values()[labelColorIndex];
        // The attributes are recycled only after both indexes and the radius have been read from
        // them.
        typedArray.recycle();

        // 初始化颜色切换
        setTextColor(getTextColor());
        setCustomBackgroundColor(getBackgroundColorToken());
    }

    /**
     * Maps the label color to the base background color; setCustomBackgroundColor replaces
     * whatever alpha it carries with its own fade.
     */
    private int getBackgroundColorToken() {
        switch (labelColor) {
            case GRAY:
                return ResourceUtils2.getColor(R.color.shape_main_major);
            case BLUE:
                return ResourceUtils2.getColor(R.color.shape_main_highlight);
            case RED:
                return ResourceUtils2.getColor(R.color.shape_eco_danger);
            case GREEN:
                return ResourceUtils2.getColor(R.color.shape_eco_success);
            case NEW_ENERGY:
                return ResourceUtils2.getColor(R.color.shape_eco_new_energy);
            default:
                return ResourceUtils2.getColor(R.color.shape_main_major);
        }
    }

    /**
     * Maps the label color to a text color, resolved again on every call so a theme switch yields
     * the current value.
     */
    private int getTextColor() {
        switch (labelColor) {
            case GRAY:
                return ResourceUtils2.getColor(R.color.text_main_minor);
            case BLUE:
                return ResourceUtils2.getColor(R.color.text_main_highlight);
            case RED:
                return ResourceUtils2.getColor(R.color.text_eco_danger);
            case GREEN:
                return ResourceUtils2.getColor(R.color.text_eco_success);
            case NEW_ENERGY:
                return ResourceUtils2.getColor(R.color.text_eco_new_energy);
            default:
                return ResourceUtils2.getColor(R.color.text_main_minor);
        }
    }

    /**
     * Keeps the RGB bits of color and puts alpha*256, truncated, in the top byte: 0.08f gives 20,
     * 0.2f gives 51 and 0.3f gives 76, out of 255.
     */
    public final int withAlpha(int color, float alpha) {
        return color & 0x00FFFFFF | ((int) (alpha * 256) << 24);
    }

    /**
     * Builds a new rounded rectangle on each call. SOLID fills it with the color at alpha 20.
     * STROKE sets only a 1dp outline, faded to alpha 51 for GRAY and 76 for the other colors.
     */
    private void setCustomBackgroundColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);

        switch (labelType) {
            case SOLID:
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(withAlpha(color, 0.08f));
                setBackground(drawable);
                break;
            case STROKE:
                drawable.setShape(GradientDrawable.RECTANGLE);
                int strokeWidth = (int) ResourceUtils2.getDimenPx(R.dimen.dp_1);
                drawable.setStroke(strokeWidth, withAlpha(color, labelColor == LabelColor.GRAY ? 0.2f : 0.3f));
                setBackground(drawable);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers for theme changes and re-applies colors at once, because the theme may have
        // changed while the view was detached and not listening.
        ThemeManager.getInstance().addObserver(this);
        onThemeUpdate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so the view is observed only while
        // attached.
        ThemeManager.getInstance().removeObserver(this);
    }

    @Override
    public void onThemeUpdate() {
        setTextColor(getTextColor());
        setCustomBackgroundColor(getBackgroundColorToken());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    /**
     * Only stores the style. The background keeps its old style until setLabelTextColor,
     * setLabelCornerRadius or a theme update rebuilds it, so callers set the style first.
     */
    public void setBackgroundType(LabelType newType) {
        labelType = newType;
    }

    public void setLabelCornerRadius(int radius) {
        this.cornerRadius = radius;
        setCustomBackgroundColor(getBackgroundColorToken());
        invalidate();
    }

    /**
     * Re-resolves both text and background colors for the new choice, using the style and radius
     * stored at that moment.
     */
    public void setLabelTextColor(LabelColor newColor) {
        labelColor = newColor;
        setTextColor(getTextColor());
        setCustomBackgroundColor(getBackgroundColorToken());
        invalidate();
        requestLayout();
    }
}
