/*
 * Turns a CSS keyframes rule group into one ValueAnimator that animates every property named in
 * the group's rules. Keyframes are grouped per property through a listener on each rule's style
 * node. Each list then gets a frame at fraction 0 holding the property's current value from the
 * ValueProvider when none exists, and a frame at fraction 1 copying its last frame when none
 * exists. One PropertyValuesHolder per property is wrapped, together with the set of animated
 * names and the keyframe map, in an AnimatorWrapper.
 */
package com.tencent.selritra.core.anim;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import app.units.ValueConsumer;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import layout.css.CssRuleEntry;
import layout.css.CssRuleGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimatorFactory {

    /**
     * Only background color counts as a color, so only its holder gets an ARGB evaluator, which
     * blends per channel instead of as one raw int.
     */
    public static boolean isColorProperty(String key) {
        return key.equals(MutableStates.KEY_BACKGROUND_COLOR);
    }

    public static AnimatorWrapper buildAnimator(String name, CssRuleGroup animation, ValueProvider provider) {
        Map<String, List<Keyframe>> map = new HashMap<>();
        for (CssRuleEntry entry : animation.getRules()) {
            // The rule index is a percentage; for example a 25% step becomes fraction 0.25.
            float fraction = entry.getIndex() / 100.0F;
            StyleNode attrs = entry.getRule().getStyleSheet();
            attrs.addListener(new ValueConsumer<CssProperty<?>>() {
                @Override
                public void accept(CssProperty<?> key) {
                    String property = key.cssName;
                    List<Keyframe> list = map.get(property);
                    if (list == null) {
                        // The list is created the first time a property appears, so frames from
                        // several rules for one property share a single list.
                        map.put(property, list = new ArrayList<>());
                    }
                    Object value = attrs.get(key);
                    Keyframe res;
                    // Float and Integer values get typed keyframes; any other value becomes an
                    // object keyframe.
                    if (value instanceof Float) {
                        res = Keyframe.ofFloat(fraction, (Float) value);
                    } else if (value instanceof Integer) {
                        res = Keyframe.ofInt(fraction, (Integer) value);
                    } else {
                        res = Keyframe.ofObject(fraction, value);
                    }
                    list.add(res);
                }
            });
        }

        for (Map.Entry<String, List<Keyframe>> entry : map.entrySet()) {
            String key = entry.getKey();
            List<Keyframe> keyframes = entry.getValue();
            // Both flags start true and are cleared when a frame sits at exactly 0 or 1; a
            // property with frames only at 0.5 gets both ends added.
            boolean a$begin = true;
            boolean a$last = true;
            for (Keyframe frame : keyframes) {
                float fraction = frame.getFraction();
                if (fraction == 0.0f) {
                    a$begin = false;
                } else if (fraction == 1.0f) {
                    a$last = false;
                }
            }
            if (a$begin) {
                // The clone keeps the first frame's keyframe type, then takes the property's
                // current value, so the animation starts from the present state; for example
                // opacity frames only at 50% get a 0% frame holding the current opacity.
                Keyframe first = keyframes.get(0).clone();
                first.setFraction(0.0F);
                first.setValue(provider.provide(key));
                keyframes.add(0, first);
            }
            if (a$last) {
                // The added end frame repeats the last frame's value, so the property holds that
                // value through to fraction 1.
                Keyframe last = keyframes.get(keyframes.size() - 1).clone();
                last.setFraction(1.0F);
                keyframes.add(last);
            }
        }

        Set<String> target = new HashSet<>();
        List<PropertyValuesHolder> holders = new ArrayList<>();
        for (Map.Entry<String, List<Keyframe>> entry : map.entrySet()) {
            String key = entry.getKey();
            Keyframe[] array = entry.getValue().toArray(new Keyframe[0]);
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(key, array);
            if (isColorProperty(key)) {
                holder.setEvaluator(new ArgbEvaluator());
            }
            holders.add(holder);
            target.add(key);
        }
        PropertyValuesHolder[] bill = holders.toArray(new PropertyValuesHolder[0]);
        // All holders share one animator and so share its duration, delay and repeat settings.
        ValueAnimator xfuture$ = ValueAnimator.ofPropertyValuesHolder(bill);
        return new AnimatorWrapper(name, xfuture$, target, map);
    }

    /**
     * Supplies a property's current value for the implied 0% frames.
     */
    public interface ValueProvider {
        Object provide(String property);
    }
}
