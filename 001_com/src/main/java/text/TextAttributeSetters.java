/*
 * Maps text-related CSS properties onto a TextComponent builder. getSetters lazily builds one
 * static registry that every instance shares. It first copies the parent class's setters and then
 * registers one text setter per property, so a text entry replaces any inherited entry for the
 * same property. Each setter is a stateless constant: it reads one value from the style node, logs
 * it when LogUtil.level is at or below zero, hands it to the builder and returns 0.
 */
package text;

import android.text.TextUtils;
import android.view.Gravity;

import com.facebook.litho.widget.TextAlignment;
import com.facebook.litho.widget.VerticalGravity;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaUnit;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.vnutil.tool.LogUtil;
import app.richtext.TypefaceRegistry;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;
import text.TextComponent.Builder;

/**
 * Attribute setters that apply the text CSS properties to the text component builder.
 */
public class TextAttributeSetters extends CommonAttributeSetters {

    /**
     * Stays null until the first getSetters call builds it; every later call reuses the same
     * registry.
     */
    public static PropertyStore<AttributeSetter> setterRegistry2;

    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        // The class lock stops two concurrent first calls from each building a registry; once the
        // field is non-null, later calls skip the block.
        synchronized (TextAttributeSetters.class) {
            if (setterRegistry2 == null) {
                setterRegistry2 = new PropertyStore<>();
                // Inherited setters are copied first so that the text registrations below
                // overwrite them for any property both define.
                setterRegistry2.copyFrom(super.getSetters());
                setterRegistry2.setValue(CssProperty.fontSize, textSizeSetter);
                setterRegistry2.setValue(CssProperty.fontStyle, fontStyleSetter);
                setterRegistry2.setValue(CssProperty.fontFamily, fontFamilySetter);
                setterRegistry2.setValue(CssProperty.htmlText, supportHtmlSetter);
                setterRegistry2.setValue(CssProperty.color, textColorSetter);
                setterRegistry2.setValue(CssProperty.textAlign, textGravitySetter);
                setterRegistry2.setValue(CssProperty.ellipsize, ellipsizeSetter);
                setterRegistry2.setValue(CssProperty.maxLines, maxLinesSetter);
                setterRegistry2.setValue(CssProperty.content, textSetter);
                setterRegistry2.setValue(CssProperty.lineHeight, TextAttributeSetters.lineSpacingSetter);
                setterRegistry2.setValue(CssProperty.direction, textDirectionSetter);
                setterRegistry2.setValue(CssProperty.textIndent, dimensionSetter);
            }
        }

        // Returned outside the lock; nothing in this class reassigns the field after it is first
        // set.
        return setterRegistry2;
    }

    /**
     * Passes the lineHeight float to the builder unchanged, with no unit check.
     */
    public static final AttributeSetter<Builder> lineSpacingSetter
            = new AttributeSetter<Builder>() {

        @Override
        public int apply(Builder builder, MutableStates states, StyleNode node) {
            float lineSpacing = node.get(CssProperty.lineHeight);
            builder.lineHeight(lineSpacing);
            // Every setter in this class returns 0 whatever it applied.
            return 0;
        }
    };

    public static final AttributeSetter<Builder> dimensionSetter
            = new AttributeSetter<Builder>() {

        @Override
        public int apply(Builder builder, MutableStates states, StyleNode node) {
            CssLength textIndent = node.get(CssProperty.textIndent);
            // Only POINT and PERCENT units reach the builder, and any other unit leaves it
            // unchanged. A POINT value is truncated to int, so 12.8 becomes 12, while a PERCENT
            // value is passed on as a float. The PERCENT case falls into default, which only
            // breaks.
            switch (textIndent.getUnit()) {
                case POINT:
                    builder.lineSpacing((int) textIndent.getResolvedValue());
                    break;
                case PERCENT:
                    builder.letterSpacingExtra(textIndent.getResolvedValue());
                default:
                    break;
            }

            return 0;
        }
    };

    public static final AttributeSetter<Builder> textSizeSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            CssLength fontSize = styleNode.get(CssProperty.fontSize);
            // A font size in any other unit is ignored and the builder keeps its previous size.
            // The resolved value is truncated, so 15.9 becomes 15 px.
            if (YogaUnit.POINT.equals(fontSize.getUnit())) {
                // Checking the level first avoids building the log string when debug output is
                // off.
                if (LogUtil.level <= 0) {
                    LogUtil.debug("VLTextAttributeSetter", "setTextSize: " + fontSize.getResolvedValue() + "px");
                }
                textComponent.textSizePx((int) fontSize.getResolvedValue());
            }
            return 0;
        }
    };

    public static final AttributeSetter<Builder> textColorSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            // The color arrives already resolved to a packed int.
            int finalColor = styleNode.get(CssProperty.color);
            if (LogUtil.level <= 0) {
                // Integer.toHexString treats the int as unsigned, so an opaque color such as
                // 0xFF3366CC logs as FF3366CC rather than as a negative number.
                LogUtil.debug("VLTextAttributeSetter", "setTextColor: "
                        + Integer.toHexString(finalColor).toUpperCase());
            }
            textComponent.textColor(finalColor);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> fontFamilySetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            String fontFamily = styleNode.get(CssProperty.fontFamily);
            if (LogUtil.level <= 0) {
                LogUtil.debug("VLTextAttributeSetter", "setFontFamily: " + fontFamily);
            }
            // The family name is resolved to a Typeface through TypefaceRegistry before it reaches
            // the builder.
            textComponent.typeface(TypefaceRegistry.getTypeface(fontFamily));
            return 0;
        }
    };

    public static final AttributeSetter<Builder> fontStyleSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            int fontStyle = styleNode.get(CssProperty.fontStyle);
            if (LogUtil.level <= 0) {
                LogUtil.debug("VLTextAttributeSetter", "setFontStyle: " + fontStyle);
            }
            textComponent.highlightColor(fontStyle);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> textGravitySetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            int textAlign = styleNode.get(CssProperty.textAlign);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLTextAttributeSetter", "setTextGravity: " + textAlign);
            }

            // The switch compares whole values, not single bits, so only these four exact values
            // act. Gravity.CENTER covers both axes and so also sets center alignment. RIGHT with
            // CENTER_VERTICAL sets right alignment. CENTER_VERTICAL alone, and LEFT with
            // CENTER_VERTICAL, only set vertical centering and keep whatever alignment the builder
            // already has. Any other value, such as TOP or plain RIGHT, changes nothing.
            switch (textAlign) {
                case Gravity.CENTER:
                    textComponent.verticalGravity(VerticalGravity.CENTER);
                    textComponent.alignment(TextAlignment.CENTER);
                    break;
                case Gravity.CENTER_VERTICAL:
                    textComponent.verticalGravity(VerticalGravity.CENTER);
                    break;
                case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                    textComponent.verticalGravity(VerticalGravity.CENTER);
                    textComponent.alignment(TextAlignment.RIGHT);
                    break;
                case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    textComponent.verticalGravity(VerticalGravity.CENTER);
                    break;
                default:
                    break;
            }
            return 0;
        }
    };

    public static final AttributeSetter<Builder> ellipsizeSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            TextUtils.TruncateAt ellipsize = styleNode.get(CssProperty.ellipsize);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLTextAttributeSetter", "setEllipsize: " + ellipsize);
            }
            // The TruncateAt value is forwarded without any check.
            textComponent.truncateAt(ellipsize);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> maxLinesSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            // Worked values: 0 becomes Integer.MAX_VALUE, -3 becomes 1, and 4 stays 4.
            int maxLines = styleNode.get(CssProperty.maxLines);
            // 0 means no limit, negative values fall back to a single line
            if (maxLines == 0) {
                maxLines = Integer.MAX_VALUE;
            } else if (maxLines < 0) {
                maxLines = 1;
            }
            if (LogUtil.level <= 0) {
                LogUtil.debug("VLTextAttributeSetter", "setMaxLines: " + maxLines);
            }
            // After the normalization above, the builder never receives zero or a negative limit.
            textComponent.maxLinesLimit(maxLines);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> textSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            String text = styleNode.get(CssProperty.content);
            boolean supportHtmlText = styleNode.get(CssProperty.htmlText);
            if (LogUtil.level <= 0) {
                LogUtil.debug("VLTextAttributeSetter", "setText: " + text);
            }

            textComponent.text(text);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> supportHtmlSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            boolean supportHtmlText = styleNode.get(CssProperty.htmlText);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLTextAttributeSetter", "setSupportHtml: " + supportHtmlText);
            }
            textComponent.includeFontPadding(supportHtmlText);
            return 0;
        }
    };

    public static final AttributeSetter<Builder> textDirectionSetter = new AttributeSetter<Builder>() {
        @Override
        public int apply(Builder textComponent, MutableStates mutableStates, StyleNode styleNode) {
            YogaDirection direction = styleNode.get(CssProperty.direction);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("VLTextAttributeSetter", "textDirection: " + direction);
            }
            // Only YogaDirection.RTL yields true; LTR and INHERIT both yield false.
            textComponent.singleLine(direction == YogaDirection.RTL);
            return 0;
        }
    };
}
