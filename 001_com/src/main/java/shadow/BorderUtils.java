/*
 * Builds Litho layout decorations from a parsed style. applyBorder turns a VLBorderData into a
 * Border plus a BorderOutline on the given builder. buildBorderedLayout calls it and then, for
 * elements with explicit positive point width and height and a shadow that needs drawing, wraps
 * the layout in a BoxShadowComponent sized to hold the shadow, moving the margins onto that
 * wrapper through applyEdges and applyEdge. createOutlineProvider stands apart: it makes a rounded
 * outline whose rectangle grows on sides chosen by an integer code.
 */
package shadow;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.facebook.litho.Border;

import com.facebook.litho.b3_2;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.vlyoga.YogaEdge;
import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.attri.data.VLBorderData;

import render.style.BoxShadowOptions;
import lorvorix.CssProperty;
import lorvorix.StyleNode;

public class BorderUtils {
    /**
     * Compares ordinals to map an int style code back to its enum. Only SOLID, DASHED and DOTTED
     * are recognised; any other value yields NONE.
     */
    public static VLBorderData.BorderStyle styleFromOrdinal(int ordinal) {
        if (ordinal == VLBorderData.BorderStyle.SOLID.ordinal()) {
            return VLBorderData.BorderStyle.SOLID;
        } else if (ordinal == VLBorderData.BorderStyle.DASHED.ordinal()) {
            return VLBorderData.BorderStyle.DASHED;
        } else if (ordinal == VLBorderData.BorderStyle.DOTTED.ordinal()) {
            return VLBorderData.BorderStyle.DOTTED;
        }

        return VLBorderData.BorderStyle.NONE;
    }

    /**
     * Returns the same layoutBuilder, or a new shadow builder whose parent is layoutBuilder when a
     * shadow is drawn, so callers must use the returned builder.
     */
    public static Component.Builder buildBorderedLayout(ComponentContext context,
                            StyleNode style,
                            Component.Builder layoutBuilder) {

        final VLBorderData borderData = style.get(CssProperty.border);
        // Skips the shared DEFAULT instance and borders with nothing visible and no non-zero
        // width; applyBorder repeats this check for direct callers.
        if (borderData != VLBorderData.DEFAULT && (borderData.hasVisibleBorder() || borderData.hasNonZeroBorder())) {
            applyBorder(borderData, layoutBuilder);
        }

        // 设置外阴影
        final CssLength cssWidth = style.get(CssProperty.width);
        final CssLength cssHeight = style.get(CssProperty.height);
        // The shadow size is derived from the element's own pixel size, so only POINT sizes above
        // zero qualify; anything else returns the layout with only its border.
        if (cssWidth.getUnit() != YogaUnit.POINT
                || cssWidth.getResolvedValue() <= 0
                || cssHeight.getUnit() != YogaUnit.POINT
                || cssHeight.getResolvedValue() <= 0) {
            // 如果不是明确宽高，不使用阴影
            return layoutBuilder;
        }
        // Fractional sizes are truncated, so 99.8 becomes 99; these ints go to Q0 and M here and
        // later to the shadow builder.
        final int selfWidth = (int) cssWidth.getResolvedValue();
        final int selfHeight = (int) cssHeight.getResolvedValue();
        layoutBuilder.Q0(selfWidth);
        layoutBuilder.M(selfHeight);
        final BoxShadowOptions boxShadowOptions = style.get(CssProperty.boxShadow);
        // The explicit size above has already been applied even when no shadow follows.
        if (boxShadowOptions == BoxShadowOptions.DEFAULT || !boxShadowOptions.needsDraw()) {
            return layoutBuilder;
        }

        // Mutates the shared shadow options with the border's insets and widths; borderData can
        // still be DEFAULT here, since the border check does not return.
        boxShadowOptions.setCornerRadii(borderData.getInsets());
        boxShadowOptions.setBorderRadii(borderData.getWidths());

        final float spread = boxShadowOptions.getSpread();
        final float blurRadius = boxShadowOptions.getBlurRadius();
        final float hOffset = boxShadowOptions.getHOffset();
        final float vOffset = boxShadowOptions.getVOffset();
        final float shadowExtent = spread + blurRadius;

        // 阴影组件尺寸：自身尺寸加上两侧的 spread + blur + offset
        final int shadowWidth = (int) (hOffset + shadowExtent) * 2 + selfWidth;
        final int shadowHeight = (int) (shadowExtent + vOffset) * 2 + selfHeight;
        // When getInset() returns 1, the shadow component keeps the element's own size instead of
        // the enlarged one.
        final boolean absoluteSize = boxShadowOptions.getInset() == 1;

        final BoxShadowComponent.Builder shadowBuilder =
                ((BoxShadowComponent.Builder) BoxShadowComponent.create(context)
                        .Q0(absoluteSize ? selfWidth : shadowWidth)
                        .M(absoluteSize ? selfHeight : shadowHeight))
                        .setParentBuilder(layoutBuilder)
                        .setWidthPixel(selfWidth)
                        .setHeightPixel(selfHeight)
                        .setShadowData(boxShadowOptions);
        // 阴影组件的尺寸大于内容的尺寸，将布局的边距转移到阴影组件上
        applyEdges(shadowBuilder, layoutBuilder, style);

        return shadowBuilder;
    }

    /**
     * 将真正的布局内容的间距转移给阴影组件，保证内容位置的正确性
     * 本函数之后会将所有的margin设置为0，防止发生预期之外的行为出现
     *
     * @param shadowBuilder 阴影组件构建器
     * @param layoutBuilder 布局组件构建器
     */
    public static void applyEdges(BoxShadowComponent.Builder shadowBuilder,
                                   Component.Builder layoutBuilder,
                                   StyleNode style) {
        applyEdge(shadowBuilder, layoutBuilder, style, CssProperty.marginLeft, YogaEdge.LEFT);
        applyEdge(shadowBuilder, layoutBuilder, style, CssProperty.marginTop, YogaEdge.TOP);
        applyEdge(shadowBuilder, layoutBuilder, style, CssProperty.marginRight, YogaEdge.RIGHT);
        applyEdge(shadowBuilder, layoutBuilder, style, CssProperty.marginBottom, YogaEdge.BOTTOM);
    }


    /**
     * Null or UNDEFINED leaves both builders untouched. PERCENT passes the float through Y, and
     * POINT passes a truncated int through Z, each after writing 0 to the layout side. Other units
     * are ignored, so such a margin stays on the layout.
     */
    public static void applyEdge(BoxShadowComponent.Builder shadowBuilder,
                                  Component.Builder layoutBuilder,
                                  StyleNode style,
                                  CssProperty<CssLength> property,
                                  YogaEdge edge) {
        final CssLength length = style.get(property);
        if (length == null || length == CssLength.UNDEFINED) {
            return;
        }

        switch (length.getUnit()) {
            case PERCENT:
                layoutBuilder.Y(edge, 0.0F);
                shadowBuilder.Y(edge, length.getResolvedValue());
                break;
            case POINT:
                layoutBuilder.Z(edge, 0);
                shadowBuilder.Z(edge, (int) length.getResolvedValue());
                break;
            default:
                break;
        }
    }


    /**
     * Reads the four sides into arrays in the order top, right, bottom, left, as the YogaEdge
     * calls show. It builds a Border from them and attaches it, then attaches a BorderOutline.
     */
    public static void applyBorder(VLBorderData borderData,
                                    Component.Builder builder) {
        if (borderData == VLBorderData.DEFAULT
                || !(borderData.hasVisibleBorder() || borderData.hasNonZeroBorder())) {
            return;
        }
        final float[] insets = new float[4];
        final int[] colors = new int[4];
        final int[] widths = new int[4];

        for (int i = 0; i < 4; ++i) {
            colors[i] = borderData.getColor(i);
            widths[i] = (int) borderData.getWidth(i);
            insets[i] = borderData.getInset(i);
        }
        // Only the first side's style is read, so one style governs all four sides.
        final int style = borderData.getStyle(0);


        // 获取边框的属性：
        // 颜色
        Border.b border = Border.r(builder.A())
                .d(YogaEdge.TOP, colors[0])
                .d(YogaEdge.RIGHT, colors[1])
                .d(YogaEdge.BOTTOM, colors[2])
                .d(YogaEdge.LEFT, colors[3])
                // 线宽
                .i(YogaEdge.TOP, widths[0])
                .i(YogaEdge.RIGHT, widths[1])
                .i(YogaEdge.BOTTOM, widths[2])
                .i(YogaEdge.LEFT, widths[3])
                // 圆角
                .g(0, (int) insets[0])
                .g(1, (int) insets[1])
                .g(2, (int) insets[2])
                .g(3, (int) insets[3]);

        // 如果是虚线,则设置虚线的宽度

        if (VLBorderData.BorderStyle.DOTTED.ordinal() == style) {
            // Dotted uses the left width for both entries; a left width of 2 gives {2, 2}.
            border.e(new float[]{widths[3], widths[3]}, 0);
        } else if (VLBorderData.BorderStyle.DASHED.ordinal() == style) {
            // Dashed triples the left width, so a left width of 2 gives {6, 6}.
            border.e(new float[]{widths[3] * 3, widths[3] * 3}, 0);
        }

        builder
                .i(border.a());


        // 点线边框时，将边框属性记录到outline中
        final BorderOutline borderOutline = new BorderOutline() {
            // Spans the whole view and uses only the first inset as the radius of every corner,
            // read from the array captured when applyBorder ran.
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight(),
                        insets[0]
                );
            }
        };

        // Only dotted borders copy the per-side colors, widths, insets and style into the outline.
        // Other styles still receive the outline, with only its rounded shape.
        if (style == VLBorderData.BorderStyle.DOTTED.ordinal()) {

            borderOutline
                    .setTopColor(colors[0])
                    .setRightColor(colors[1])
                    .setBottomColor(colors[2])
                    .setLeftColor(colors[3])
                    .setTopWidth(widths[0])
                    .setRightWidth(widths[1])
                    .setBottomWidth(widths[2])
                    .setLeftWidth(widths[3])
                    .setTopInset(insets[0])
                    .setRightInset(insets[1])
                    .setBottomInset(insets[2])
                    .setLeftInset(insets[3])
                    .setStyle(BorderUtils.styleFromOrdinal(style));
        }
        builder
                .n(true)
                .m0(borderOutline);

    }


    /**
     * Returns null when offset.first is negative. Otherwise offset.first picks the sides to
     * extend, and offset.second is both the extension and the corner radius.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static ViewOutlineProvider createOutlineProvider(Pair<Integer, Float> offset) {
        b3_2 borderOutline = null;
        if (offset.first >= 0) {
            borderOutline = new b3_2() {
                @Override
                public void a(@NonNull View view) {
                    // Uses the same offsetRect and radius as getOutline, so the values passed to e
                    // and d match the outline.
                    e(offsetRect(view));
                    d(offset.second);
                }

                @Override
                public void getOutline(@NonNull View view, @NonNull Outline outline) {
                    outline.setRoundRect(offsetRect(view), offset.second);
                }

                @NonNull
                public final Rect offsetRect(@NonNull View view) {
                    final int width = view.getWidth();
                    final int height = view.getHeight();
                    Rect rect = new Rect(0, 0, width, height);
                    // Codes push edges outward by offset.second: 1 bottom, 2 right and bottom, 3
                    // left, 4 left and bottom, 5 top, 6 top and left, 7 right, 8 top and right;
                    // any other code keeps the view bounds. Rect fields are ints, so the compound
                    // assignments truncate: a 100 by 50 view with code 2 and 8.5 becomes 0, 0,
                    // 108, 58.
                    switch (offset.first) {
                        case 1:
                            rect.bottom += offset.second;
                            break;
                        case 2:
                            rect.right += offset.second;
                            rect.bottom += offset.second;
                            break;
                        case 3:
                            rect.left -= offset.second;
                            break;
                        case 4:
                            rect.left -= offset.second;
                            rect.bottom += offset.second;
                            break;
                        case 5:
                            rect.top -= offset.second;
                            break;
                        case 6:
                            rect.top -= offset.second;
                            rect.left -= offset.second;
                            break;
                        case 7:
                            rect.right += offset.second;
                            break;
                        case 8:
                            rect.top -= offset.second;
                            rect.right += offset.second;
                            break;
                        default:
                            break;

                    }

                    return rect;
                }
            };
        }
        return borderOutline;

    }
}
