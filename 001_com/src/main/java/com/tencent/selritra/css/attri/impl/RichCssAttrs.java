/*
 * Holds the CSS property values of one style node in a SparseArray keyed by property index, and
 * get falls back to the property's default when a key is missing. The StyleNode operations copy
 * entries between nodes with different precedence: fill only unset keys, fill only unset inherited
 * keys, overwrite every key, or replace the whole map. replaceChildren compares two nodes and
 * reports which properties differ. Every method taking a StyleNode casts it to RichCssAttrs, so a
 * node of another type throws ClassCastException.
 */
package com.tencent.selritra.css.attri.impl;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssContext;
import com.tencent.selritra.css.Resolvable;

import app.units.ValueConsumer;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

import java.util.List;

public class RichCssAttrs implements StyleNode {
    /**
     * Keyed by CssProperty.getIndex(), the same index used for CssProperty.propertyArray and
     * CssProperty.inheritedFlags.
     */
    public SparseArray<Object> values = new SparseArray<>();
    /**
     * Copy of the last context accepted by removeStyle; null until then.
     */
    public CssContext style;

    @Override
    public void addListener(ValueConsumer<CssProperty<?>> consumer) {
        if (consumer == null) return;
        // Passes each stored property to the consumer in ascending index order; properties left at
        // their default are not reported.
        for (int i = 0; i < values.size(); i++) {
            int key = values.keyAt(i);
            CssProperty<?> property = CssProperty.propertyArray[key];
            consumer.accept(property);
        }
    }

    @Override
    public void addChild(StyleNode child) {
        RichCssAttrs v = (RichCssAttrs) child;
        SparseArray<Object> cv = v.values;
        // Values already set here win, so only keys unset here are taken: here {color: red} with
        // child {color: blue, width: 10} gives {color: red, width: 10}.
        for (int i = cv.size() - 1; i >= 0; i--) {
            int k = cv.keyAt(i);
            if (values.get(k) == null) {
                values.put(k, cv.valueAt(i));
            }
        }
    }

    @Override
    @NonNull
    public <T> T get(@NonNull CssProperty<T> property) {
        Object value = values.get(property.getIndex());
        if (value == null) {
            value = property.getDefaultValue();
        }
        return (T) value;
    }

    @Override
    public void clear() {
        values.clear();
    }

    @Override
    public void removeStyle(CssContext style) {
        // Nothing happens when the context equals the stored one, so stored Resolvable values are
        // re-resolved only after the context changes.
        if (style != null && !style.equals(this.style)) {
            this.style = style.clone();
            for (int i = values.size() - 1; i >= 0; i--) {
                Object v = values.valueAt(i);
                if (v instanceof Resolvable) {
                    ((Resolvable) v).resolve(style);
                }
            }
        }
    }

    @Override
    public void removeChild(StyleNode child) {
        if (child == null) return;
        RichCssAttrs v = (RichCssAttrs) child;
        SparseArray<Object> cv = v.values;
        for (int i = cv.size() - 1; i >= 0; i--) {
            int k = cv.keyAt(i);
            // Same fill as addChild, limited to properties flagged as inherited.
            if (CssProperty.inheritedFlags[k] && values.get(k) == null) {
                values.put(k, cv.valueAt(i));
            }
        }
    }

    @Override
    public void mergeFrom(StyleNode child) {
        SparseArray<Object> cv = ((RichCssAttrs) child).values;
        for (int i = cv.size() - 1; i >= 0; i--) {
            int k = cv.keyAt(i);
            // Unlike addChild, the other node's value overwrites any value stored here.
            values.put(k, cv.valueAt(i));
        }
    }

    @Override
    public void put(@NonNull CssProperty<?> property, @NonNull Object value) {
        values.put(property.getIndex(), value);
    }

    @Override
    public void insertChild(StyleNode child) {
        SparseArray<Object> cv = ((RichCssAttrs) child).values;
        // Replaces the whole map with a copy of the other node's, so later puts on either node
        // don't affect the other.
        values = cv.clone();
    }

    @Override
    public void replaceChildren(StyleNode child, List<CssProperty<?>> outChanged) {
        RichCssAttrs v = (RichCssAttrs) child;
        // The first pass finds keys here whose value is missing or different in the other node,
        // and the second finds keys only the other node has. Each differing property is therefore
        // added once, and neither map is changed.
        for (int i = values.size() - 1; i >= 0; i--) {
            int k = values.keyAt(i);
            Object nv = v.values.get(k);
            if (!values.valueAt(i).equals(nv)) {
                outChanged.add(CssProperty.propertyArray[k]);
            }
        }
        for (int i = v.values.size() - 1; i >= 0; i--) {
            int k = v.values.keyAt(i);
            if (values.get(k) == null) {
                outChanged.add(CssProperty.propertyArray[k]);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return values.size() == 0;
    }

    @Override
    @Nullable
    public <T> T getOrNull(@NonNull CssProperty<T> property) {
        Object value = values.get(property.getIndex());
        return (T) value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("VNRichCssAttrs@").append(hashCode()).append(":{\n");
        for (int i = 0, size = values.size(); i < size; i++) {
            int k = values.keyAt(i);
            CssProperty prop = CssProperty.propertyArray[k];
            sb.append('\t').append(prop).append(":").append(prop.valueToString(values.valueAt(i))).append(";\n");
        }
        sb.append("}");
        return sb.toString();
    }
}
