/*
 * Maps each supported CSS property to an AttributeSetter that copies the property's value from a
 * StyleNode onto either a Litho component builder or a MutableStates object, and getSetters
 * exposes that mapping as one lazily built, shared PropertyStore. Transform, color and alpha
 * setters write into MutableStates, each gated by its own state flag, while the flex, position,
 * size, margin and padding setters push Yoga values onto the builder. Those layout setters return
 * 2 and all the others return 0. The background setter branches between a parsed linear gradient
 * and a RemoteImageDrawable that fills in its image asynchronously. Length-based setters split on
 * the CssLength unit: POINT values are truncated to int, PERCENT values pass as float, and any
 * other unit is ignored.
 */
package selritra.drawable;

import static lorvorix.CssProperty.*;

import android.content.Context;
import android.content.res.Resources;

import com.facebook.litho.Component;
import com.facebook.vlyoga.YogaAlign;
import com.facebook.vlyoga.YogaEdge;
import com.facebook.vlyoga.YogaPositionType;
import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.css.CssLength;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.selritra.vnutil.tool.DrawableUtil;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;
import cardview.CardHost;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import render.style.ImageStretchData;
import app.url.ImageUrl;
import attribute.AttributeSetter;
import attribute.BaseAttributeSetters;
import ui.style.PropertyStore;

/**
 * The setters are static and shared, so every instance of this class sees the same objects; only
 * getSetters is an instance method, and it hands back the same static registry no matter which
 * instance calls it.
 */
public class CommonAttributeSetters extends BaseAttributeSetters {
    /**
     * Stays null until the first getSetters call builds it; after that every call returns this
     * same store. Being public and non-final, assigning it from elsewhere changes what getSetters
     * returns.
     */
    public static PropertyStore<AttributeSetter> setterRegistry;

    /**
     * These static getters return the shared setter fields; getSetters fills the registry through
     * them, so a setter reached through a getter and one found in the registry are the same
     * object.
     */
    public static AttributeSetter getTranslateXSetter() {
        return translateXSetter;
    }

    public static AttributeSetter getTranslateYSetter() {
        return translateYSetter;
    }

    public static AttributeSetter getFlexBasisSetter() {
        return flexBasisSetter;
    }

    public static AttributeSetter getFlexGrowSetter() {
        return flexGrowSetter;
    }

    public static AttributeSetter getFlexShrinkSetter() {
        return flexShrinkSetter;
    }

    public static AttributeSetter getPositionTypeSetter() {
        return positionTypeSetter;
    }

    public static AttributeSetter getPositionSetter() {
        return positionSetter;
    }

    public static AttributeSetter getAspectRatioSetter() {
        return aspectRatioSetter;
    }

    public static AttributeSetter getMarginSetter() {
        return marginSetter;
    }

    public static AttributeSetter getHeightSetter() {
        return heightSetter;
    }

    public static AttributeSetter getWidthSetter() {
        return widthSetter;
    }

    public static AttributeSetter getMinWidthSetter() {
        return minWidthSetter;
    }

    public static AttributeSetter getScaleXSetter() {
        return scaleXSetter;
    }

    public static AttributeSetter getMaxWidthSetter() {
        return maxWidthSetter;
    }

    public static AttributeSetter getMinHeightSetter() {
        return minHeightSetter;
    }

    public static AttributeSetter getMaxHeightSetter() {
        return maxHeightSetter;
    }

    public static AttributeSetter getScaleYSetter() {
        return scaleYSetter;
    }

    public static AttributeSetter getRotateSetter() {
        return rotateSetter;
    }

    public static AttributeSetter getBackgroundColorSetter() {
        return backgroundColorSetter;
    }

    public static AttributeSetter getBackgroundSetter() {
        return backgroundSetter;
    }

    // The transform setters keep the state's current value unless the matching state flag is set.
    public static final AttributeSetter translateXSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            float translateX = propertyBase.get(transformTranslateX).floatValue();
            // translateX is gated by flag 8; the node's value is read before the check, so it is
            // fetched even when the flag is clear and then dropped.
            state.setTranslateX(!state.hasState(8) ? state.getTranslateX() : translateX);
            return 0;
        }
    };

    public static final AttributeSetter translateYSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            float translateY = propertyBase.get(transformTranslateY).floatValue();
            // translateY is gated by flag 16.
            state.setTranslateY(!state.hasState(16) ? state.getTranslateY() : translateY);
            return 0;
        }
    };

    public static final AttributeSetter scaleXSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            float scaleX = propertyBase.get(transformScaleX).floatValue();
            // Flag 32 gates this value, which is written through setScale.
            state.setScale(!state.hasState(32) ? state.getScale() : scaleX);
            return 0;
        }
    };

    public static final AttributeSetter scaleYSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            float scaleY = propertyBase.get(transformScaleY).floatValue();
            state.setPivot(!state.hasState(64) ? state.getPivot() : scaleY);
            return 0;
        }
    };

    public static final AttributeSetter rotateSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            float rotation = propertyBase.get(transformRotate).floatValue();
            // Rotation is gated by flag 2.
            state.setRotation(!state.hasState(2) ? state.getRotation() : rotation);
            return 0;
        }
    };

    /**
     * The entry point backgroundSetter calls for gradient values; all the parsing is done in
     * parseLinearGradient.
     */
    public static void setLinearGradient(Component.Builder holder, String value) {
        parseLinearGradient(holder, value);
    }

    // Parses "linear-gradient(<angle>deg,<color>,<color>...)".
    public static void parseLinearGradient(Component.Builder holder, String value) {
        // length is the index of the last character, so the substring below stops before the
        // closing parenthesis, and the offset of 16 skips the "linear-gradient(" prefix that
        // backgroundSetter has already matched.
        int length = value.length() - 1;
        final int prefixLength = 16;
        // Values with nothing between the prefix and the last character leave the background
        // untouched; for example "linear-gradient()" has 17 characters, so length is 16, the test
        // 16 >= 16 holds and the method returns.
        if (prefixLength >= length) {
            return;
        }
        // For "linear-gradient(90deg,#fff,#000)" this yields "90deg,#fff,#000", which splits into
        // the three parts "90deg", "#fff" and "#000".
        String s = value.substring(prefixLength, length);
        String[] values = s.split(",");
        // An angle plus at least two colors is required, and the first part must end in "deg"; any
        // other shape returns without touching the builder.
        if (values.length < 3 || !values[0].endsWith("deg")) {
            return;
        }
        // A negative angle is wrapped into the range 0 to 359 below, e.g. "-450deg" becomes 270.
        int angle = expression.eval.ValueConverter.toInt(
                values[0].substring(0, values[0].indexOf("deg")));
        // One color slot for each part after the angle, filled in the order written, so the
        // gradient gets its colors in the same order as the string.
        int[] colors = new int[values.length - 1];
        for (int i = 1; i < values.length; i++) {
            int color = VNRichCssAttrParsers.colorBlack.parse(values[i], null);
            colors[i - 1] = color;
        }
        // The normalized angle and the color array go to DrawableUtil.createGradientDrawable, and
        // the drawable it returns is passed to the builder.
        holder.g(DrawableUtil.createGradientDrawable(((angle % 360) + 360) % 360, colors));
    }

    /**
     * The path backgroundSetter takes for every non-empty value that is not a linear gradient.
     */
    public static void setImageBackground(Component.Builder holder, MutableStates state, StyleNode propertyBase, String value) {
        loadImageBackground(holder, state, propertyBase, value);
    }

    /**
     * The value is resolved against the owning card's style document through ImageUrl.getOrCreate;
     * when that yields null, the raw string is loaded as the url at scale 1.
     */
    public static void loadImageBackground(Component.Builder holder, MutableStates state, StyleNode propertyBase, String value) {
        final Context context = holder.A().e();
        final Resources resources = context.getResources();
        final CardHost owner = state.getOwner().getStyleDocument();
        final ImageStretchData options = propertyBase.get(backgroundStretchParam);
        final String url;
        final int scale;
        // The resolved entry supplies both the url to fetch and the scale that later sizes the
        // stretch region of a nine-patch.
        ImageUrl.UrlResolvedImage resolvedImage = ImageUrl.getOrCreate(owner, value);
        if (resolvedImage != null) {
            scale = resolvedImage.getScale();
            url = resolvedImage.getUrl();
        } else {
            scale = 1;
            url = value;
        }
        // A new drawable is made for each call, so each background application starts its own
        // load.
        RemoteImageDrawable drawable = new RemoteImageDrawable(resources);
        // Options and source must be set before load(), because load copies these fields into its
        // callback at the moment it starts.
        drawable.setOptions(options);
        drawable.setSource(url, scale);
        drawable.load();
        // The builder receives the drawable while the bitmap is still loading; the decoded image
        // is swapped into this same object later, on the main thread.
        holder.g(drawable);
    }

    public static final AttributeSetter backgroundSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            String value = propertyBase.get(background);
            // An empty value leaves the background as it is.
            if (FloatUtil.isEmpty(value)) {
                return 0;
            }

            // Only values that start with the gradient prefix reach the gradient parser; every
            // other non-empty value is treated as an image reference.
            if (value.startsWith("linear-gradient(")) {
                setLinearGradient(holder, value);
            } else {
                setImageBackground(holder, state, propertyBase, value);
            }

            return 0;
        }
    };

    public static final AttributeSetter backgroundColorSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder holder, MutableStates state, StyleNode propertyBase) {
            Integer color = propertyBase.get(backgroundColor);
            // The background color is gated by flag 4.
            state.setColor(!state.hasState(4) ? state.getColor() : color);
            return 0;
        }
    };

    public static final AttributeSetter alphaSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            float scale = propertyBase.get(opacity).floatValue();
            // Opacity is clamped into 0 to 1 before use, so 1.4 becomes 1 and -0.2 becomes 0.
            Float value = Math.min(Math.max(scale, 0f), 1f);
            // The verbose log, and the string building for it, run only when LogUtil.level is 0 or
            // lower; the other setters that log use the same guard.
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter",
                        "setAlpha:" + value
                );
            }
            // Alpha is gated by flag 1.
            state.setAlpha(!state.hasState(1) ? state.getAlpha() : value);
            return 0;
        }
    };

    public static final AttributeSetter enabledSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            boolean value = propertyBase.get(enable);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setEnable:" + value);
            }
            lithoOption.q(value);
            return 0;
        }
    };

    public static AttributeSetter getEnabledSetter() {
        return enabledSetter;
    }

    public static final AttributeSetter overflowSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            boolean value = propertyBase.get(overflow);
            // The builder receives the negation of overflow: a true overflow value passes false to
            // m, and a false value passes true.
            lithoOption.m(!value);
            return 0;
        }
    };

    public static final AttributeSetter contentDescSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            String value = propertyBase.get(ariaLabel);
            // The label string is passed on as read, with no empty check like the one
            // backgroundSetter makes.
            lithoOption.p(value);
            return 0;
        }
    };

    public static AttributeSetter getContentDescSetter() {
        return contentDescSetter;
    }

    public static final AttributeSetter alignSelfSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            final YogaAlign value = propertyBase.get(alignSelf);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setAlignSelf: " + value);
            }
            lithoOption.d(value);
            return 2;
        }
    };

    public static AttributeSetter getAlignSelfSetter() {
        return alignSelfSetter;
    }

    public static final AttributeSetter flexBasisSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(flexBasis);
            // POINT lengths are truncated to int before reaching the builder, so 12.7 becomes 12;
            // PERCENT lengths keep their fraction; any other unit leaves the flex basis alone
            // here.
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.u((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.t(length.getResolvedValue());
                    break;
                default:
            }
            return 2;
        }
    };

    public static final AttributeSetter flexGrowSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            Float value = propertyBase.get(flexGrow);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setFlexGrow: " + value);
            }
            lithoOption.y(value);
            return 2;
        }
    };

    public static final AttributeSetter flexShrinkSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            Float value = propertyBase.get(flexShrink);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setFlexShrink: " + value);
            }
            lithoOption.z(value);
            return 2;
        }
    };

    public static final AttributeSetter positionTypeSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            YogaPositionType value = propertyBase.get(position);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setPositionType:" + value);
            }
            lithoOption.w0(value);
            return 2;
        }
    };

    /**
     * A single setter for all four offsets: the registry maps left, top, right and bottom to this
     * one object, and each call applies all four edges, whichever property changed.
     */
    public static final AttributeSetter positionSetter = new AttributeSetter() {

        // Writes one CssProperty onto one Yoga edge, with the same POINT and PERCENT split the
        // size setters use; any other unit leaves that edge as it was.
        private void applyPosition(
                Component.Builder lithoOption,
                StyleNode propertyBase,
                CssProperty<CssLength> cssProperty,
                YogaEdge edge
        ) {
            CssLength length = propertyBase.get(cssProperty);
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.v0(edge, (int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.u0(edge, length.getResolvedValue());
                default:
            }
        }

        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setPosition");
            }
            // The physical LEFT and RIGHT edges are used here, while marginSetter and
            // paddingSetter map left and right to START and END.
            applyPosition(lithoOption, propertyBase, left, YogaEdge.LEFT);
            applyPosition(lithoOption, propertyBase, top, YogaEdge.TOP);
            applyPosition(lithoOption, propertyBase, right, YogaEdge.RIGHT);
            applyPosition(lithoOption, propertyBase, bottom, YogaEdge.BOTTOM);
            return 2;
        }
    };

    public static final AttributeSetter maxHeightSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(maxHeight);
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.c0((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.b0(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };


    public static final AttributeSetter aspectRatioSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            Float value = propertyBase.get(aspectRatio);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setAspectRatio: " + value);
            }
            lithoOption.f(value);
            return 2;
        }
    };

    /**
     * Shared by all four margin properties, like positionSetter, so a change to any margin
     * reapplies every edge.
     */
    public static final AttributeSetter marginSetter = new AttributeSetter() {

        private void applyMargin(
                Component.Builder lithoOption,
                StyleNode propertyBase,
                CssProperty<CssLength> cssProperty,
                YogaEdge edge
        ) {
            CssLength length = propertyBase.get(cssProperty);
            // Each edge is logged with its length, so one apply call can produce up to four log
            // lines.
            if (LogUtil.level <= 0) {
                LogUtil.verbose(
                        "CommonLithoAttributeSetter",
                        "setMargin: " + edge + ":" + length);
            }
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.Z(edge, (int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.Y(edge, length.getResolvedValue());
                default:
            }
        }

        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            // marginLeft maps to YogaEdge.START and marginRight to YogaEdge.END; Yoga resolves
            // these by layout direction, so in a right-to-left layout marginLeft lands on the
            // right side.
            applyMargin(lithoOption, propertyBase, marginLeft, YogaEdge.START);
            applyMargin(lithoOption, propertyBase, marginTop, YogaEdge.TOP);
            applyMargin(lithoOption, propertyBase, marginRight, YogaEdge.END);
            applyMargin(lithoOption, propertyBase, marginBottom, YogaEdge.BOTTOM);
            return 2;
        }
    };

    /**
     * Built the same way as marginSetter and shared by the four padding properties; left and right
     * likewise go to START and END.
     */
    public static final AttributeSetter paddingSetter = new AttributeSetter() {

        private void applyPadding(
                Component.Builder lithoOption,
                StyleNode propertyBase,
                CssProperty<CssLength> cssProperty,
                YogaEdge edge
        ) {
            CssLength length = propertyBase.get(cssProperty);
            if (LogUtil.level <= 0) {
                LogUtil.verbose(
                        "CommonLithoAttributeSetter",
                        "setPadding: " + edge + ":" + length);
            }
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.q0(edge, (int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.o0(edge, length.getResolvedValue());
                default:
            }
        }

        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            applyPadding(lithoOption, propertyBase, paddingLeft, YogaEdge.START);
            applyPadding(lithoOption, propertyBase, paddingTop, YogaEdge.TOP);
            applyPadding(lithoOption, propertyBase, paddingRight, YogaEdge.END);
            applyPadding(lithoOption, propertyBase, paddingBottom, YogaEdge.BOTTOM);
            return 2;
        }
    };


    /**
     * A POINT width is truncated to whole units, so 100.9 becomes 100, while a PERCENT width
     * passes its resolved value unchanged.
     */
    public static final AttributeSetter widthSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(width);
            if (LogUtil.level <= 0) {
                // This one logs at debug level, where the other setters log at verbose.
                LogUtil.debug("CommonLithoAttributeSetter", "setWidth, value = " + length.getResolvedValue() + ", unit = " + length.getUnit());
            }
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.Q0((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.P0(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };

    /**
     * The same unit split as widthSetter, sent through the builder's height methods.
     */
    public static final AttributeSetter heightSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(height);
            if (LogUtil.level <= 0) {
                LogUtil.verbose("CommonLithoAttributeSetter", "setHeight, height = " + length.toString() + ", value = " + length.getResolvedValue());
            }
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.M((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.L(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };

    /**
     * minWidth, maxWidth, minHeight and maxHeight follow the width pattern, each through its own
     * pair of builder methods, and none of them logs.
     */
    public static final AttributeSetter minWidthSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(minWidth);
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.l0((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.k0(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };

    public static final AttributeSetter maxWidthSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(maxWidth);
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.f0((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.e0(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };

    public static final AttributeSetter minHeightSetter = new AttributeSetter() {
        @Override
        public int apply(Component.Builder lithoOption, MutableStates state, StyleNode propertyBase) {
            CssLength length = propertyBase.get(minHeight);
            switch (length.getUnit()) {
                case POINT:
                    lithoOption.i0((int) length.getResolvedValue());
                    break;
                case PERCENT:
                    lithoOption.h0(length.getResolvedValue());
                default:
            }
            return 2;
        }
    };

    /**
     * On the first call this builds the registry with an anonymous PropertyStore subclass whose
     * instance initializer fills it; every later call returns the cached store.
     */
    @Override
    public PropertyStore<AttributeSetter> getSetters() {
        if (setterRegistry == null) {
            setterRegistry = new PropertyStore<AttributeSetter>() {
                {
                    setValue(transformTranslateX, getTranslateXSetter());
                    setValue(transformTranslateY, getTranslateYSetter());
                    setValue(transformScaleX, getScaleXSetter());
                    setValue(transformScaleY, getScaleYSetter());
                    setValue(transformRotate, getRotateSetter());
                    setValue(backgroundColor, getBackgroundColorSetter());
                    setValue(background, getBackgroundSetter());

                    // opacity, overflow and the four padding properties are registered through
                    // their fields directly, since those setters have no getters.
                    setValue(opacity, alphaSetter);
                    setValue(enable, getEnabledSetter());
                    setValue(overflow, overflowSetter);
                    setValue(ariaLabel, getContentDescSetter());

                    setValue(alignSelf, getAlignSelfSetter());
                    setValue(flexBasis, getFlexBasisSetter());
                    setValue(flexGrow, getFlexGrowSetter());
                    setValue(flexShrink, getFlexShrinkSetter());
                    // position selects the Yoga position type, while left, right, top and bottom
                    // below carry the offsets themselves.
                    setValue(position, getPositionTypeSetter());
                    setValue(left, getPositionSetter());
                    setValue(right, getPositionSetter());
                    setValue(top, getPositionSetter());
                    setValue(bottom, getPositionSetter());
                    setValue(aspectRatio, getAspectRatioSetter());
                    setValue(marginTop, getMarginSetter());
                    setValue(marginRight, getMarginSetter());
                    setValue(marginBottom, getMarginSetter());
                    setValue(marginLeft, getMarginSetter());
                    setValue(paddingLeft, paddingSetter);
                    setValue(paddingTop, paddingSetter);
                    setValue(paddingRight, paddingSetter);
                    setValue(paddingBottom, paddingSetter);
                    setValue(height, getHeightSetter());
                    setValue(width, getWidthSetter());
                    setValue(minWidth, getMinWidthSetter());
                    setValue(maxWidth, getMaxWidthSetter());
                    setValue(minHeight, getMinHeightSetter());
                    setValue(maxHeight, getMaxHeightSetter());
                }
            };
        }
        return setterRegistry;
    }
}
