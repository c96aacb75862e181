/*
 * Holds one widget's animatable dynamic values and a bit mask over seven property keys. STATE_BITS
 * gives each key a power-of-two bit; markChanged sets a key's bit, and each setter writes its
 * DynamicValue and then clears a bit. Each value is created on first access with a default, and
 * applyTo hands all seven values to a Litho component builder. The mask starts with all seven bits
 * set.
 */
package com.tencent.selritra.core.anim;

import com.facebook.litho.Component;
import com.facebook.litho.DynamicValue;
import com.tencent.selritra.core.widget.VLBaseWidget;

import lorvorix.CssProperty;

import java.util.HashMap;
import java.util.Map;

public class MutableStates {
    public static final String KEY_OPACITY = CssProperty.opacity.cssName;
    public static final String KEY_TRANSFORM_ROTATE = CssProperty.transformRotate.cssName;
    public static final String KEY_BACKGROUND_COLOR = CssProperty.backgroundColor.cssName;
    public static final String KEY_TRANSLATE_X = CssProperty.transformTranslateX.cssName;
    public static final String KEY_TRANSLATE_Y = CssProperty.transformTranslateY.cssName;
    public static final String KEY_SCALE_X = CssProperty.transformScaleX.cssName;
    public static final String KEY_SCALE_Y = CssProperty.transformScaleY.cssName;
    /**
     * Each key owns a distinct bit from 1 to 64, so bits can be combined in stateMask without
     * overlap.
     */
    public static final Map<String, Integer> STATE_BITS = new HashMap<String, Integer>() {
        {
            put(KEY_OPACITY, 1);
            put(KEY_TRANSFORM_ROTATE, 2);
            put(KEY_BACKGROUND_COLOR, 4);
            put(KEY_TRANSLATE_X, 8);
            put(KEY_TRANSLATE_Y, 16);
            put(KEY_SCALE_X, 32);
            put(KEY_SCALE_Y, 64);
        }
    };
    public final VLBaseWidget owner;
    public DynamicValue<Float> scaleValue;
    public DynamicValue<Integer> colorValue;
    public DynamicValue<Float> rotationValue;
    public DynamicValue<Float> translateXValue;
    public DynamicValue<Float> translateYValue;
    public DynamicValue<Float> alphaValue;
    public DynamicValue<Float> pivotValue;
    /**
     * All seven bits start set, a mask of 127.
     */
    public int stateMask = (1 | 2 | 4 | 8 | 16 | 32 | 64);

    public MutableStates(VLBaseWidget widget) {
        owner = widget;
    }

    public void markChanged(String key) {
        Integer bit = STATE_BITS.get(key);
        // Keys missing from STATE_BITS are ignored and the mask stays unchanged.
        if (bit == null) {
            return;
        }
        // OR keeps earlier marks, so marking a key twice has no extra effect.
        stateMask |= bit;
    }

    /**
     * Every getter goes through a state accessor, so reading a value that does not exist yet
     * creates it with its default.
     */
    public float getScale() {
        return scaleState().a();
    }

    public int getColor() {
        return colorState().a();
    }

    public float getRotation() {
        return rotationState().a();
    }

    public float getTranslateX() {
        return alphaState().a();
    }

    public float getTranslateY() {
        return translateYState().a();
    }

    public float getAlpha() {
        return translateXState().a();
    }

    public float getPivot() {
        return pivotState().a();
    }

    public final DynamicValue<Float> scaleState() {
        // Created on first use with 1.0; every later call returns that same object.
        if (scaleValue == null) {
            scaleValue = new DynamicValue<>(1.0F);
        }
        return scaleValue;
    }

    public final DynamicValue<Integer> colorState() {
        if (colorValue == null) {
            // Color starts at 0x00 when first created.
            colorValue = new DynamicValue<>(0x00);
        }
        return colorValue;
    }

    public final DynamicValue<Float> rotationState() {
        if (rotationValue == null) {
            rotationValue = new DynamicValue<>(0.0f);
        }
        return rotationValue;
    }

    public final DynamicValue<Float> alphaState() {
        if (alphaValue == null) {
            alphaValue = new DynamicValue<>(1.0f);
        }
        return alphaValue;
    }

    public final DynamicValue<Float> pivotState() {
        if (pivotValue == null) {
            pivotValue = new DynamicValue<>(1.0f);
        }
        return pivotValue;
    }

    public final DynamicValue<Float> translateXState() {
        if (translateXValue == null) {
            translateXValue = new DynamicValue<>(0.0f);
        }
        return translateXValue;
    }

    public final DynamicValue<Float> translateYState() {
        if (translateYValue == null) {
            translateYValue = new DynamicValue<>(0.0f);
        }
        return translateYValue;
    }

    public VLBaseWidget getOwner() {
        return owner;
    }

    /**
     * True when any bit of the argument is set in the mask; with the initial mask of 127,
     * hasState(4) is true, and after clearState(4) it is false.
     */
    public boolean hasState(int bit) {
        return (bit & stateMask) > 0;
    }

    public final void clearState(int bit) {
        // Clears only the given bits and leaves all others as they were.
        stateMask &= ~bit;
    }

    /**
     * Each setter stores the value, clears one bit in the mask and returns this for chaining, so
     * that bit reads false until markChanged sets it again.
     */
    public MutableStates setScale(float scale) {
        scaleState().b(scale);
        clearState(1);
        return this;
    }

    public MutableStates setColor(int color) {
        colorState().b(color);
        clearState(4);
        return this;
    }

    public MutableStates setRotation(float rotation) {
        rotationState().b(rotation);
        clearState(2);
        return this;
    }

    public MutableStates setTranslateX(float translateX) {
        alphaState().b(translateX);
        clearState(32);
        return this;
    }

    public MutableStates setTranslateY(float translateY) {
        translateYState().b(translateY);
        clearState(16);
        return this;
    }

    public MutableStates setAlpha(float alpha) {
        translateXState().b(alpha);
        clearState(8);
        return this;
    }

    public MutableStates setPivot(float pivot) {
        pivotState().b(pivot);
        clearState(64);
        return this;
    }

    /**
     * Going through the state accessors creates any value still missing, so all seven values are
     * always passed to the builder.
     */
    public void applyTo(Component.Builder<?> ret$) {
        ret$.I0(translateXState());
        ret$.J0(translateYState());
        ret$.z0(alphaState());
        ret$.B0(pivotState());
        ret$.y0(rotationState());
        ret$.e(scaleState());
        ret$.h(colorState());
    }
}
