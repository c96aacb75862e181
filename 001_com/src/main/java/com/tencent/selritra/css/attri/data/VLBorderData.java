/*
 * Stores border settings for the four sides of a box, with colours, BorderStyle ordinals, and
 * inset and width lengths. The constructor sets colour 0, zero insets and widths, and style NONE.
 * The setters replace one side or all four. resolve rescales every inset and width against a
 * CssTarget, and the getters and visibility checks read the resolved values. BorderStyle maps
 * style names to constants and builds the repeating gradient shader used for dashed and dotted
 * sides.
 */
package com.tencent.selritra.css.attri.data;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.CssTarget;
import com.tencent.selritra.css.Resolvable;
import com.tencent.selritra.vnutil.tool.FloatUtil;

import java.util.Arrays;

/**
 * 边框样式 = 颜色+偏移+宽度+样式, 采用 top, right, bottom, left 顺序
 */
public class VLBorderData implements Resolvable {
    public static final VLBorderData DEFAULT = new VLBorderData();

    public final int[] colors = new int[4];    // 边框的颜色(含透明度)
    public final int[] styles = new int[4];  // 边框样式
    public final CssLength[] insets = new CssLength[4];    // 边框的偏移
    public final CssLength[] widths = new CssLength[4];    // 边框的宽度

    public VLBorderData() {
        setAllColors(0);
        // Every slot receives the shared ZERO instance, which resolve leaves unchanged because its
        // scale type is px.
        setAllInsets(CssLength.ZERO);
        setAllWidths(CssLength.ZERO);
        setAllStyles(BorderStyle.NONE.ordinal());
    }

    public int getColor(int index) {
        return colors[index];
    }

    @Override
    public void resolve(CssTarget unitResolver) {
        // Slots filled by setAllInsets or setAllWidths share one object, so it is resolved several
        // times; repeated calls give the same result because CssLength recomputes only when its
        // factor changes.
        for (CssLength inset : insets) {
            inset.resolve(unitResolver);
        }
        for (CssLength width : widths) {
            width.resolve(unitResolver);
        }
    }

    public float getInset(int index) {
        return insets[index].getResolvedValue();
    }

    public int getStyle(int index) {
        return styles[index];
    }

    public float getWidth(int index) {
        return widths[index].getResolvedValue();
    }

    public CssLength[] getWidths() {
        return widths;
    }

    public CssLength[] getInsets() {
        return insets;
    }

    /**
     * A side counts if either its width or its inset differs from 0, whatever its style or colour;
     * width 0 with inset 2 returns true.
     */
    public boolean hasNonZeroBorder() {
        for (int i = 0, len = widths.length; i < len; i++) {
            float width = widths[i].getResolvedValue();
            float inset = insets[i].getResolvedValue();
            if (!FloatUtil.isEqual(width, 0) || !FloatUtil.isEqual(inset, 0)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasVisibleBorder() {
        // style none isn't visible even though its width is non-zero
        for (int i = 0, len = widths.length; i < len; i++) {
            // Colour plays no part here: a side with colour 0, width 1 and style SOLID still
            // counts as visible.
            if (!FloatUtil.isEqual(widths[i].getResolvedValue(), 0) && styles[i] != BorderStyle.NONE.ordinal())
                return true;
        }
        return false;
    }

    public void setColor(int index, int color) {
        colors[index] = color;
    }

    public void setAllColors(int color) {
        Arrays.fill(colors, color);
    }

    public void setColors(int top, int right, int bottom, int left) {
        colors[0] = top;
        colors[1] = right;
        colors[2] = bottom;
        colors[3] = left;
    }

    public void setAllInsets(CssLength inset) {
        Arrays.fill(insets, inset);
    }

    public void setInsets(CssLength top, CssLength right, CssLength bottom, CssLength left) {
        insets[0] = top;
        insets[1] = right;
        insets[2] = bottom;
        insets[3] = left;
    }

    public void setInset(int index, CssLength value) {
        insets[index] = value;
    }

    public void setStyle(int index, int style) {
        styles[index] = style;
    }

    public void setAllStyles(int style) {
        Arrays.fill(styles, style);
    }

    public void setStyles(int top, int right, int bottom, int left) {
        styles[0] = top;
        styles[1] = right;
        styles[2] = bottom;
        styles[3] = left;
    }

    public void setWidth(int index, CssLength width) {
        widths[index] = width;
    }

    public void setAllWidths(CssLength width) {
        Arrays.fill(widths, width);
    }

    public void setWidths(CssLength top, CssLength right, CssLength bottom, CssLength left) {
        widths[0] = top;
        widths[1] = right;
        widths[2] = bottom;
        widths[3] = left;
    }

    /**
     * styles stores ordinals of these constants, so reordering them changes the meaning of stored
     * values, including the NONE default.
     */
    public enum BorderStyle {
        NONE("none"),                        // 不绘制
        SOLID("solid"),                     // 实线
        DASHED("dashed"),                   // 破折线
        DOTTED("dotted");                   // 点线

        private final String name;

        BorderStyle(String name) {
            this.name = name;
        }

        /**
         * Matching is case-sensitive, so "Solid" also falls through to NONE.
         */
        public static BorderStyle fromName(String borderStyleName) {
            // 这类样式按默认处理
            if (borderStyleName == null) {
                return BorderStyle.NONE;
            }
            switch (borderStyleName) {
                case "none":
                    return BorderStyle.NONE;
                case "solid":
                    return BorderStyle.SOLID;
                case "dashed":
                    return BorderStyle.DASHED;
                case "dotted":
                    return BorderStyle.DOTTED;
                default:
                    return BorderStyle.NONE;
            }
        }

        @Nullable
        public Shader getLineShader(float w, int color, int position) {
            // position: 0 top, 1 right, 2 bottom, 3 left
            switch (this) {
                case DASHED:
                    // 虚线间隔仅与自己宽度有关，并不用考虑整个视图宽度
                    if (position == 3 || position == 1) {
                        // Dashed period is six times the line width: width 2 gives 6 painted and 6
                        // empty along the side.
                        return new LinearGradient(0, 0, 0, w * 6, new int[]{color, 0}, new float[]{0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    } else if (position == 0 || position == 2) {
                        return new LinearGradient(0, 0, w * 6, 0, new int[]{color, 0}, new float[]{0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    // Positions outside 0 to 3 give null, and so do SOLID and NONE through the
                    // default branch.
                    return null;
                case DOTTED:
                    // 虚线间隔仅与自己宽度有关，并不用考虑整个视图宽度
                    if (position == 3 || position == 1) {
                        // Dotted period is twice the width: width 3 gives 3 painted and 3 empty,
                        // which makes square dots.
                        return new LinearGradient(0, 0, 0, w * 2, new int[]{color, 0}, new float[]{0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    } else if (position == 0 || position == 2) {
                        return new LinearGradient(0, 0, w * 2, 0, new int[]{color, 0}, new float[]{0.5f, 0.5f}, Shader.TileMode.REPEAT);
                    }
                    return null;
                default:
                    return null;
            }
        }
    }
}
