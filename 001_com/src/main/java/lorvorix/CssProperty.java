/*
 * Registers each supported style property as a static constant with its inherited flag, default
 * value and value converter, and builds lookup tables over the set. Each constructor call appends
 * the property to a shared list, which fixes its index, and files it under the tag of each style
 * binder it receives. Static fields initialize in text order, so the registry maps must be
 * declared above the constants and the lookup tables below them. The closing static block copies
 * the list into index-addressed arrays and a name map, then drops the list. Callers find a
 * property by CSS name, binder tag or index, then parse and format values through it.
 */
package lorvorix;

import android.text.TextUtils;

import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaDirection;
import com.facebook.vlyoga.YogaFlexDirection;
import com.facebook.vlyoga.YogaJustify;
import com.facebook.vlyoga.YogaPositionType;
import com.facebook.vlyoga.YogaWrap;
import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.attri.data.VLBorderData;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;

import app.units.Fraction;
import render.style.BoxShadowOptions;
import render.style.ImageStretchData;
import render.style.InterpolatorData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CSS 属性
 *
 */
public class CssProperty<T> {

    /**
     * Holds properties in construction order, so each one's index is its position here. It must be
     * initialized before any constant below, because every constructor reads and appends to it;
     * 1024 only presizes the backing array.
     */
    public static ArrayList<CssProperty> allProperties = new ArrayList<>(1024);

    /**
     * Maps a binder tag to the properties that passed a binder with that tag, in declaration
     * order. It is declared above the constants because the constructor writes into it while they
     * are being built.
     */
    public final static HashMap<String, List<CssProperty<?>>> propertiesByParserName = new HashMap<>(128);

    /**
     * Keeps one binder per tag; when several binders report the same tag, the one registered last
     * replaces the earlier ones.
     */
    public final static HashMap<String, StyleBinder> parserByName = new HashMap<>(128);

    /**
     * Exact-name lookup such as "margin-left"; returns null for any name that was never
     * registered.
     */
    public static CssProperty<?> find(String cssName) {
        return propertiesByCssName.get(cssName);
    }

    /**
     * Returns the live list stored in the map, or null when no property registered that tag, so a
     * caller that modifies the list changes later lookups too.
     */
    public static List<CssProperty<?>> findGroup(String groupName) {
        return propertiesByParserName.get(groupName);
    }

    /**
     * Returns the binder kept for the tag, or null when the tag was never registered.
     */
    public static StyleBinder findParser(String groupName) {
        return parserByName.get(groupName);
    }

    /**
     * Position in allProperties at construction time, and also the slot for this property in
     * inheritedFlags and propertyArray.
     */
    public final int index;
    /**
     * Whether a child takes this value from its parent; copied into inheritedFlags by the static
     * block.
     */
    public final boolean inherited;
    /**
     * Value used when none is set; it is null for ellipsize, direction, animation-name and
     * aria-label.
     */
    public final T defaultValue;
    /**
     * Converter between CSS text and T, used by both parse and toCssString.
     */
    public final ValueConverter<T> parser;
    public final String cssName;

    /**
     * Stores the fields, takes the next index, then files the property under every binder passed.
     * For example, transformTranslateX passes translation as its converter and transformStyle as
     * its binder, so it joins that binder's tag list next to the other transform properties.
     * Called with no binders, varargs hands in an empty array and the loop does nothing; the null
     * check matters only when null is passed explicitly.
     */
    public CssProperty(boolean inherited, T value, String cssName, ValueConverter<T> parser, StyleBinder... parsers) {
        this.inherited = inherited;
        this.defaultValue = value;
        this.cssName = cssName;
        this.parser = parser;
        // Reading the size before adding gives indices 0, 1, 2 and so on in declaration order:
        // alignContent gets 0 and alignItems gets 1.
        this.index = allProperties.size();
        allProperties.add(this);
        if (parsers != null) {
            for (StyleBinder styleParser : parsers) {
                String parserName = styleParser.getTag();
                // A later binder with the same tag overwrites the earlier map entry.
                parserByName.put(parserName, styleParser);
                List<CssProperty<?>> properties = propertiesByParserName.get(parserName);
                // The first property seen for a tag creates its list; later properties with that
                // tag append to the same list.
                if (properties == null) {
                    properties = new ArrayList<CssProperty<?>>();
                    propertiesByParserName.put(parserName, properties);
                }
                // A property passing two binders with the same tag is added to that tag's list
                // twice.
                properties.add(this);
            }
        }
    }

    public int getIndex() {
        return index;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public boolean isInherited() {
        return inherited;
    }

    /**
     * Delegates entirely to the converter; nothing here substitutes defaultValue for text that
     * fails to parse.
     */
    public T parse(String contents, CssContext ctx) {
        return parser.parse(contents, ctx);
    }

    public String toCssString(Object value, CssContext cssContext) {
        // Unchecked cast: the caller must pass a value of this property's type, or a
        // ClassCastException can arise once format uses it.
        return parser.format((T)value, cssContext);
    }

    public String valueToString(Object value) {
        // Both branches end in toString; because instanceof is false for null, a null value always
        // reaches the else branch and becomes "null(Warning)", for example the null default of
        // ellipsize.
        if (value instanceof CssLength) {
            return value.toString();
        } else {
            return value == null ? "null(Warning)" : value.toString();
        }
    }

    @Override
    public String toString() {
        // Returning the CSS name makes logs show names like "flex-basis" instead of object
        // identities.
        return cssName;
    }

/* ------ Layout ------ */

    public final static CssProperty<YogaAlign> alignContent = new CssProperty<YogaAlign>(false, YogaAlign.FLEX_START, "align-content", VNRichCssAttrParsers.alignItems);
    /**
     * align-content, align-items and align-self share the alignItems converter but differ in
     * default: FLEX_START, STRETCH here, and AUTO.
     */
    public final static CssProperty<YogaAlign> alignItems = new CssProperty<YogaAlign>(false, YogaAlign.STRETCH, "align-items", VNRichCssAttrParsers.alignItems);
    /**
     * Default main axis is COLUMN.
     */
    public final static CssProperty<YogaFlexDirection> flexDirection = new CssProperty<YogaFlexDirection>(false, YogaFlexDirection.COLUMN, "flex-direction", VNRichCssAttrParsers.flexDirection);
    public final static CssProperty<YogaWrap> flexWrap = new CssProperty<YogaWrap>(false, YogaWrap.NO_WRAP, "flex-wrap", VNRichCssAttrParsers.flexWrap);
    public final static CssProperty<YogaJustify> justifyContent = new CssProperty<YogaJustify>(false, YogaJustify.FLEX_START, "justify-content", VNRichCssAttrParsers.justifyContent);
    public final static CssProperty<YogaAlign> alignSelf = new CssProperty<YogaAlign>(false, YogaAlign.AUTO, "align-self", VNRichCssAttrParsers.alignItems);
    /**
     * flex-basis defaults to AUTO, while the offsets below default to UNDEFINED.
     */
    public final static CssProperty<CssLength> flexBasis = new CssProperty<CssLength>(false, CssLength.AUTO, "flex-basis", VNRichCssAttrParsers.lengthConverter);

    /**
     * Both flex-grow and flex-shrink default to 0.
     */
    public final static CssProperty<Float>    flexGrow = new CssProperty<Float>(false, 0f, "flex-grow", VNRichCssAttrParsers.floatOrZero);
    public final static CssProperty<Float>    flexShrink = new CssProperty<Float>(false, 0f, "flex-shrink", VNRichCssAttrParsers.floatOrZero);
    public final static CssProperty<YogaPositionType> position = new CssProperty<YogaPositionType>(false, YogaPositionType.RELATIVE, "position", VNRichCssAttrParsers.positionType);

    public final static CssProperty<CssLength> left = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "left", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> top = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "top", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> right = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "right", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> bottom = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "bottom", VNRichCssAttrParsers.lengthConverter);

/* ------ Text ------ */

    public final static CssProperty<CssLength> fontSize = new CssProperty<CssLength>(true, new CssLength(12.0f, 3, CssContext.DEFAULT_CONTEXT), "font-size", VNRichCssAttrParsers.lengthWithFallback);
    /**
     * Inherited, like most text properties in this block; the default is opaque black in Android's
     * ARGB color int form.
     */
    public final static CssProperty<Integer> color = new CssProperty<Integer>(true, 0xFF000000, "color", VNRichCssAttrParsers.colorBlack);
    /**
     * Inherited; the default integer 16 is stored as it stands.
     */
    public final static CssProperty<Integer> textAlign = new CssProperty<Integer>(true, 16, "text-align", VNRichCssAttrParsers.textAlign);
    /**
     * Default is null, so valueToString reports it as "null(Warning)".
     */
    public final static CssProperty<TextUtils.TruncateAt> ellipsize = new CssProperty<TextUtils.TruncateAt>(true, null, "ellipsize", VNRichCssAttrParsers.textOverflow);
    /**
     * Integer.MAX_VALUE as the default means the line count is as large as an int allows until a
     * value is set.
     */
    public final static CssProperty<Integer> maxLines = new CssProperty<Integer>(true, Integer.MAX_VALUE, "max-lines", VNRichCssAttrParsers.intValue);
    /**
     * Not inherited, unlike the surrounding text properties.
     */
    public final static CssProperty<String> content = new CssProperty<String>(false, "", "content", VNRichCssAttrParsers.stringValue);
    public final static CssProperty<Integer> fontStyle = new CssProperty<Integer>(true, 0, "font-style", VNRichCssAttrParsers.fontStyle);
    /**
     * Inherited, with default 1f.
     */
    public final static CssProperty<Float> lineHeight = new CssProperty<Float>(true, 1f, "line-height", VNRichCssAttrParsers.floatOrOne);
    public final static CssProperty<String> fontFamily = new CssProperty<String>(true, "", "font-family", VNRichCssAttrParsers.stringValue);

    public final static CssProperty<Boolean> htmlText = new CssProperty<Boolean>(false, false, "html-text", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<CssLength> textIndent = new CssProperty<CssLength>(false, CssLength.ZERO, "text-indent", VNRichCssAttrParsers.unitLength);
    /**
     * mode and shape are inherited, while src is not.
     */
    public final static CssProperty<Integer> mode = new CssProperty<Integer>(true, 6, "mode", VNRichCssAttrParsers.imageScaleType);
    public final static CssProperty<Integer> shape = new CssProperty<Integer>(true, 0, "shape", VNRichCssAttrParsers.imageShape);
    public final static CssProperty<String> src = new CssProperty<String>(false, "", "src", VNRichCssAttrParsers.stringValue);
    /**
     * The default 0.5f applies only when no value is set; parsed values go through floatOrZero.
     */
    public final static CssProperty<Float> focusPointX = new CssProperty<Float>(true, 0.5f, "focus-point-x", VNRichCssAttrParsers.floatOrZero);
    public final static CssProperty<Float> focusPointY = new CssProperty<Float>(true, 0.5f, "focus-point-y", VNRichCssAttrParsers.floatOrZero);
    public final static CssProperty<Integer> filter = new CssProperty<Integer>(false, 0, "filter", VNRichCssAttrParsers.blurRadius);
    public final static CssProperty<Integer> tintColor = new CssProperty<Integer>(false, 0, "tint-color", VNRichCssAttrParsers.colorTransparent);

    public final static CssProperty<Integer> inputType = new CssProperty<Integer>(false, 0, "input-type", VNRichCssAttrParsers.inputType);
    public final static CssProperty<Integer> confirmType = new CssProperty<Integer>(false, 0, "confirm-type", VNRichCssAttrParsers.imeAction);
    public final static CssProperty<Boolean> password = new CssProperty<Boolean>(false, false, "password", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<String> placeholder = new CssProperty<String>(false, "", "placeholder", VNRichCssAttrParsers.stringValue);
    /**
     * Opaque gray ARGB default, distinct from the black default of color.
     */
    public final static CssProperty<Integer> placeholderColor = new CssProperty<Integer>(false, 0xFF888888, "placeholder-color", VNRichCssAttrParsers.colorGray);
    public final static CssProperty<Boolean> keepFocus = new CssProperty<Boolean>(false, false, "keep-focus", VNRichCssAttrParsers.booleanFlag);

    public final static CssProperty<Boolean> checked = new CssProperty<Boolean>(false, false, "checked", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<String> checkedSrc = new CssProperty<String>(false, "", "checked-src", VNRichCssAttrParsers.stringValue);
    public final static CssProperty<String> uncheckedSrc = new CssProperty<String>(false, "", "unchecked-src", VNRichCssAttrParsers.stringValue);

    public final static CssProperty<CssLength> pageGap = new CssProperty<CssLength>(false, CssLength.ZERO, "page-gap", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<Integer> interval = new CssProperty<Integer>(false, 5000, "interval", VNRichCssAttrParsers.intValue);
    public final static CssProperty<CssLength> previousMargin = new CssProperty<CssLength>(false, CssLength.ZERO, "previous-margin", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> nextMargin = new CssProperty<CssLength>(false, CssLength.ZERO, "next-margin", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<Boolean> circular = new CssProperty<Boolean>(false, false, "circular", VNRichCssAttrParsers.booleanFlag);
    /**
     * Defaults to true, unlike the other boolean flags in this group.
     */
    public final static CssProperty<Boolean> scrollEnable = new CssProperty<Boolean>(false, true, "scroll-enable", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Integer> initIndex = new CssProperty<Integer>(false, 0, "init-index", VNRichCssAttrParsers.intValue);

    /**
     * Inherited with a null default, so an unset direction reaches consumers as null.
     */
    public final static CssProperty<YogaDirection> direction = new CssProperty<YogaDirection>(true, null, "direction", VNRichCssAttrParsers.direction);
    public final static CssProperty<Boolean> showIndicator = new CssProperty<Boolean>(false, false, "show-indicator", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Integer> stackDirection = new CssProperty<Integer>(false, 0, "stack-direction", VNRichCssAttrParsers.stackDirection);
    /**
     * The CSS name has no hyphen, so find must be called with "spancount" exactly; "objectfit" and
     * "userinfo" below follow the same spelling.
     */
    public final static CssProperty<Integer> spanCount = new CssProperty<Integer>(false, 0, "spancount", VNRichCssAttrParsers.intValue);

    public final static CssProperty<CssLength> lineSpace = new CssProperty<CssLength>(false, CssLength.ZERO, "line-space", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> badItemSpace = new CssProperty<CssLength>(false, CssLength.ZERO, "bad-item-space", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> badLineError = new CssProperty<CssLength>(false, CssLength.ZERO, "bad-line-error", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> badMarginLeading = new CssProperty<CssLength>(false, CssLength.ZERO, "bad-margin-leading", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> badMarginTrailing = new CssProperty<CssLength>(false, CssLength.ZERO, "bad-margin-trailing", VNRichCssAttrParsers.lengthWithFallback);
    /**
     * Holds a Fraction rather than a CssLength, defaulting to Fraction.ONE; main-length below does
     * the same.
     */
    public final static CssProperty<Fraction> badMainLength = new CssProperty<Fraction>(false, Fraction.ONE, "bad-main-length", VNRichCssAttrParsers.lengthWithFallbackFraction);
    /**
     * Defaults to AUTO, while the other bad-* lengths default to ZERO.
     */
    public final static CssProperty<CssLength> badCrossLength = new CssProperty<CssLength>(false, CssLength.AUTO, "bad-cross-length", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<Boolean> badOptional = new CssProperty<Boolean>(false, false, "bad-optional", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> badLineBreak = new CssProperty<Boolean>(false, false, "bad-line-break", VNRichCssAttrParsers.booleanFlag);

    public final static CssProperty<String> poster = new CssProperty<String>(false, "", "poster", VNRichCssAttrParsers.stringValue);
    /**
     * controls, show-progress and show-fullscreen-btn default to true; autoplay, loop and muted
     * below default to false.
     */
    public final static CssProperty<Boolean> controls = new CssProperty<Boolean>(false, true, "controls", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> showProgress = new CssProperty<Boolean>(false, true, "show-progress", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> showFullscreenBtn = new CssProperty<Boolean>(false, true, "show-fullscreen-btn", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Integer> objectFit = new CssProperty<Integer>(false, 0, "objectfit", VNRichCssAttrParsers.objectFit);
    public final static CssProperty<Integer> initialTime = new CssProperty<Integer>(false, 0, "initial-time", VNRichCssAttrParsers.intValue);

    public final static CssProperty<Boolean> autoplay = new CssProperty<Boolean>(false, false, "autoplay", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> loop = new CssProperty<Boolean>(false, false, "loop", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> muted = new CssProperty<Boolean>(false, false, "muted", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<String> userInfo = new CssProperty<String>(false, "", "userinfo", VNRichCssAttrParsers.stringValue);

    public final static CssProperty<CssLength> itemSpace = new CssProperty<CssLength>(false, CssLength.ZERO, "item-space", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<CssLength> lineError = new CssProperty<CssLength>(false, CssLength.ZERO, "line-error", VNRichCssAttrParsers.lengthWithFallback);
    public final static CssProperty<Fraction> mainLength = new CssProperty<Fraction>(false, Fraction.ONE, "main-length", VNRichCssAttrParsers.lengthWithFallbackFraction);
    public final static CssProperty<CssLength> crossLength = new CssProperty<CssLength>(false, CssLength.AUTO, "cross-length", VNRichCssAttrParsers.lengthConverter);

    public final static CssProperty<Boolean> optional = new CssProperty<Boolean>(false, false, "optional", VNRichCssAttrParsers.booleanFlag);
    public final static CssProperty<Boolean> lineBreak = new CssProperty<Boolean>(false, false, "line-break", VNRichCssAttrParsers.booleanFlag);

/* ------ Animation & Transform ------ */

    public final static CssProperty<String> animationName = new CssProperty<String>(false, null, "animation-name", VNRichCssAttrParsers.stringValue);
    /**
     * Durations are Long values defaulting to 0L; animation-delay uses the same converter.
     */
    public final static CssProperty<Long> animationDuration = new CssProperty<Long>(false, 0L, "animation-duration", VNRichCssAttrParsers.durationMs);
    public final static CssProperty<InterpolatorData> animationTimingFunction = new CssProperty<InterpolatorData>(false, InterpolatorData.EMPTY, "animation-timing-function", VNRichCssAttrParsers.timingFunction);
    public final static CssProperty<Long> animationDelay = new CssProperty<Long>(false, 0L, "animation-delay", VNRichCssAttrParsers.durationMs);
    /**
     * Iteration count defaults to 1.
     */
    public final static CssProperty<Integer> animationIterationCount = new CssProperty<Integer>(false, 1, "animation-iteration-count", VNRichCssAttrParsers.iterationCount);
    public final static CssProperty<Integer> animationDirection = new CssProperty<Integer>(false, 0, "animation-direction", VNRichCssAttrParsers.animationDirection);
    public final static CssProperty<Integer> animationFillMode = new CssProperty<Integer>(false, 0, "animation-fill-mode", VNRichCssAttrParsers.animationFillMode);
    /**
     * Play state defaults to 1, while direction and fill mode default to 0.
     */
    public final static CssProperty<Integer> animationPlayState = new CssProperty<Integer>(false, 1, "animation-play-state", VNRichCssAttrParsers.animationPlayState);

    /**
     * Each of the five transform properties passes transformStyle as an extra binder, so as long
     * as that binder reports one tag, findGroup returns translate-x, translate-y, scale-x, scale-y
     * and rotate in this order.
     */
    public final static CssProperty<Float> transformTranslateX = new CssProperty<Float>(false, 0f, "transform-translate-x", VNRichCssAttrParsers.translation, VNRichCssAttrParsers.transformStyle);
    public final static CssProperty<Float> transformTranslateY = new CssProperty<Float>(false, 0f, "transform-translate-y", VNRichCssAttrParsers.translation, VNRichCssAttrParsers.transformStyle);
    /**
     * The scales default to 1f; the translations and the rotation default to 0f.
     */
    public final static CssProperty<Float> transformScaleX = new CssProperty<Float>(false, 1f, "transform-scale-x", VNRichCssAttrParsers.floatOrOne, VNRichCssAttrParsers.transformStyle);
    public final static CssProperty<Float> transformScaleY = new CssProperty<Float>(false, 1f, "transform-scale-y", VNRichCssAttrParsers.floatOrOne, VNRichCssAttrParsers.transformStyle);
    public final static CssProperty<Float> transformRotate = new CssProperty<Float>(false, 0f, "transform-rotate", VNRichCssAttrParsers.rotateDegrees, VNRichCssAttrParsers.transformStyle);

    /**
     * Also filed under backgroundImageStyle's tag; background-stretch-param and background-color
     * pass no binder, so they do not join that group.
     */
    public final static CssProperty<String> background = new CssProperty<String>(false, "", "background", VNRichCssAttrParsers.stringValue, VNRichCssAttrParsers.backgroundImageStyle);
    /**
     * The diamond operator infers ImageStretchData from the declared type.
     */
    public final static CssProperty<ImageStretchData> backgroundStretchParam = new CssProperty<>(false, ImageStretchData.DEFAULT, "background-stretch-param", VNRichCssAttrParsers.edgeInsets);
    public final static CssProperty<Integer> backgroundColor = new CssProperty<Integer>(false, 0, "background-color", VNRichCssAttrParsers.colorTransparent);
    /**
     * opacity and alpha are separate properties, each defaulting to 1f.
     */
    public final static CssProperty<Float> opacity = new CssProperty<Float>(false, 1f, "opacity", VNRichCssAttrParsers.floatOrOne);
    public final static CssProperty<Float> alpha = new CssProperty<Float>(false, 1f, "alpha", VNRichCssAttrParsers.floatOrOne);

    /**
     * width and height default to AUTO; the min and max bounds default to UNDEFINED.
     */
    public final static CssProperty<CssLength> width = new CssProperty<CssLength>(false, CssLength.AUTO, "width", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> maxWidth = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "max-width", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> minWidth = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "min-width", VNRichCssAttrParsers.lengthConverter);

    public final static CssProperty<CssLength> height = new CssProperty<CssLength>(false, CssLength.AUTO, "height", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> maxHeight = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "max-height", VNRichCssAttrParsers.lengthConverter);
    public final static CssProperty<CssLength> minHeight = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "min-height", VNRichCssAttrParsers.lengthConverter);
    /**
     * Default is Float.NaN. NaN never equals itself, so a check for "unset" has to use Float.isNaN
     * rather than ==.
     */
    public final static CssProperty<Float> aspectRatio = new CssProperty<Float>(false, Float.NaN, "aspect-ratio", VNRichCssAttrParsers.floatOrNaN);

/* ------ Style ------ */

    public final static CssProperty<CssLength> marginLeft = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "margin-left", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.marginStyle);
    /**
     * Together with margin-left above, these pass marginStyle, so its tag list holds left, top,
     * right and bottom in that order.
     */
    public final static CssProperty<CssLength> marginTop = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "margin-top", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.marginStyle);
    public final static CssProperty<CssLength> marginRight = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "margin-right", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.marginStyle);
    public final static CssProperty<CssLength> marginBottom = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "margin-bottom", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.marginStyle);

    /**
     * The paddingStyle tag list holds padding left, top, right and bottom in that order.
     */
    public final static CssProperty<CssLength> paddingLeft = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "padding-left", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.paddingStyle);
    public final static CssProperty<CssLength> paddingTop = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "padding-top", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.paddingStyle);
    public final static CssProperty<CssLength> paddingRight = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "padding-right", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.paddingStyle);
    public final static CssProperty<CssLength> paddingBottom = new CssProperty<CssLength>(false, CssLength.UNDEFINED, "padding-bottom", VNRichCssAttrParsers.lengthConverter, VNRichCssAttrParsers.paddingStyle);

    public final static CssProperty<Boolean> hidden = new CssProperty<Boolean>(false, false, "hidden", VNRichCssAttrParsers.booleanFlag);
    /**
     * Defaults to true, while hidden defaults to false.
     */
    public final static CssProperty<Boolean> enable = new CssProperty<Boolean>(false, true, "enable", VNRichCssAttrParsers.booleanFlag);
    /**
     * A Boolean read through the visibility converter, defaulting to false.
     */
    public final static CssProperty<Boolean> overflow = new CssProperty<Boolean>(false, false, "overflow", VNRichCssAttrParsers.visibility);
    public final static CssProperty<String> ariaLabel = new CssProperty<String>(false, null, "aria-label", VNRichCssAttrParsers.stringValue);

    /**
     * One property is registered under twenty new BorderStyler instances built from integer pairs:
     * the first value runs 4, 0, 1, 2, 3 and the second cycles 3, 2, 0, 1 within each. Each
     * instance's getTag decides its group. Where tags coincide, only the last instance stays in
     * parserByName, while border appears once per instance in that tag's list.
     */
    public final static CssProperty<VLBorderData> border = new CssProperty<VLBorderData>(false, VLBorderData.DEFAULT, "border", VNRichCssAttrParsers.borderData
            , new VNRichCssAttrParsers.BorderStyler(4, 3)
            , new VNRichCssAttrParsers.BorderStyler(4, 2)
            , new VNRichCssAttrParsers.BorderStyler(4, 0)
            , new VNRichCssAttrParsers.BorderStyler(4, 1)
            , new VNRichCssAttrParsers.BorderStyler(0, 3)
            , new VNRichCssAttrParsers.BorderStyler(0, 2)
            , new VNRichCssAttrParsers.BorderStyler(0, 0)
            , new VNRichCssAttrParsers.BorderStyler(0, 1)
            , new VNRichCssAttrParsers.BorderStyler(1, 3)
            , new VNRichCssAttrParsers.BorderStyler(1, 2)
            , new VNRichCssAttrParsers.BorderStyler(1, 0)
            , new VNRichCssAttrParsers.BorderStyler(1, 1)
            , new VNRichCssAttrParsers.BorderStyler(2, 3)
            , new VNRichCssAttrParsers.BorderStyler(2, 2)
            , new VNRichCssAttrParsers.BorderStyler(2, 0)
            , new VNRichCssAttrParsers.BorderStyler(2, 1)
            , new VNRichCssAttrParsers.BorderStyler(3, 3)
            , new VNRichCssAttrParsers.BorderStyler(3, 2)
            , new VNRichCssAttrParsers.BorderStyler(3, 0)
            , new VNRichCssAttrParsers.BorderStyler(3, 1));

    public final static CssProperty<BoxShadowOptions> boxShadow = new CssProperty<BoxShadowOptions>(false, BoxShadowOptions.DEFAULT, "box-shadow", VNRichCssAttrParsers.boxShadow);

    public final static CssProperty<Integer> reportPolicy = new CssProperty<Integer>(false, 0, "report-policy", VNRichCssAttrParsers.reportPolicy);
    /**
     * Defaults to 1, while report-policy defaults to 0.
     */
    public final static CssProperty<Integer> reportPagePolicy = new CssProperty<Integer>(false, 1, "report-page-policy", VNRichCssAttrParsers.reportPagePolicy);
    /**
     * New properties must be declared above the lookup tables. Otherwise they are missing from
     * allProperties.size() when the arrays are sized, and they would be constructed after the
     * static block has cleared the list.
     */
    public final static CssProperty<String> fallbackSrc = new CssProperty<String>(false, "", "fallback-src", VNRichCssAttrParsers.stringValue);

/* ------ Lookup tables ------ */

    public final static boolean[] inheritedFlags = new boolean[allProperties.size()];
    /**
     * Sized from allProperties.size() at this point, after every constant above has registered, so
     * propertyArray[i].index equals i.
     */
    public final static CssProperty[] propertyArray = new CssProperty[allProperties.size()];
    /**
     * Until this line runs the field is null, so find cannot be used while the constants above are
     * still being built.
     */
    public final static HashMap<String, CssProperty<?>> propertiesByCssName = new HashMap<String, CssProperty<?>>(allProperties.size());
    static {
        // Walking backwards fills the arrays the same way as walking forwards. For a duplicated
        // CSS name, though, the lowest index is put last and wins, so find would return the first
        // declared property.
        for (int index = allProperties.size() - 1; index >= 0; index--) {
            CssProperty<?> value = allProperties.get(index);
            // Copying the flag lets inheritance be checked by index alone, without fetching the
            // property object.
            inheritedFlags[index] = value.isInherited();
            propertyArray[index] = value;
            propertiesByCssName.put(value.cssName, value);
        }
        // Releases the list. Any later constructor call would throw a NullPointerException at
        // allProperties.size(), so properties can only be created during class initialization.
        allProperties = null;
    }
}
