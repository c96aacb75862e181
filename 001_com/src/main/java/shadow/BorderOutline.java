/*
 * Holds the border that a subclass's outline is drawn for. Per-side colors, widths and insets are
 * stored in four-slot arrays, and the style is kept alongside them. Every setter writes one slot
 * and returns this, so a border can be configured in one chained expression. getOutline stays
 * abstract, so subclasses read these arrays when producing the outline.
 */
package shadow;

import android.view.ViewOutlineProvider;

import com.tencent.selritra.css.attri.data.VLBorderData;

/**
 * Outline provider that also keeps the border it outlines: per-side colors, widths and insets
 * (top, right, bottom, left) and the border style.
 */
public abstract class BorderOutline extends ViewOutlineProvider {

    /**
     * Each array is indexed 0 top, 1 right, 2 bottom, 3 left, matching the setters below. All
     * slots start at 0.
     */
    public final int[] colors = new int[4];
    public final int[] widths = new int[4];
    /**
     * Insets are floats while widths are whole ints.
     */
    public final float[] insets = new float[4];
    /**
     * NONE until setStyle is called.
     */
    public VLBorderData.BorderStyle style = VLBorderData.BorderStyle.NONE;

    /**
     * Colors are stored as given, as packed int colors.
     */
    public BorderOutline setTopColor(int color) {
        colors[0] = color;
        return this;
    }

    public BorderOutline setRightColor(int color) {
        colors[1] = color;
        return this;
    }

    public BorderOutline setBottomColor(int color) {
        colors[2] = color;
        return this;
    }

    public BorderOutline setLeftColor(int color) {
        colors[3] = color;
        return this;
    }

    public BorderOutline setTopWidth(int width) {
        widths[0] = width;
        return this;
    }

    public BorderOutline setRightWidth(int width) {
        widths[1] = width;
        return this;
    }

    public BorderOutline setBottomWidth(int width) {
        widths[2] = width;
        return this;
    }

    public BorderOutline setLeftWidth(int width) {
        widths[3] = width;
        return this;
    }

    public BorderOutline setTopInset(float inset) {
        insets[0] = inset;
        return this;
    }

    public BorderOutline setRightInset(float inset) {
        insets[1] = inset;
        return this;
    }

    public BorderOutline setBottomInset(float inset) {
        insets[2] = inset;
        return this;
    }

    public BorderOutline setLeftInset(float inset) {
        insets[3] = inset;
        return this;
    }

    /**
     * A null style is stored as is, replacing NONE.
     */
    public BorderOutline setStyle(VLBorderData.BorderStyle style) {
        this.style = style;
        return this;
    }
}
