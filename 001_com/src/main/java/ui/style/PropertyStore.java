/*
 * Stores values in an array indexed by each CssProperty's index, plus an insertion-ordered key set
 * that the first getKeys call freezes into an array. Every setValue and removeValue call must come
 * before that first getKeys, because freezing sets pendingKeys to null.
 */
package ui.style;

import lorvorix.CssProperty;

import java.util.LinkedHashSet;
import java.util.Set;

public class PropertyStore<Setter> {
    public Object[] values = new Object[CssProperty.propertyArray.length];
    public Set<CssProperty> pendingKeys = new LinkedHashSet<>();
    public CssProperty[] keyArray;

    public final void freezeKeys() {
        if (pendingKeys != null) {
            keyArray = pendingKeys.toArray(new CssProperty[0]);
            pendingKeys = null;
        }
    }

    public Setter getValue(CssProperty key) {
        return (Setter) values[key.index];
    }

    public CssProperty[] getKeys() {
        if (keyArray == null) {
            freezeKeys();
        }
        return keyArray;
    }

    public void setValue(CssProperty key, Setter value) {
        pendingKeys.add(key);
        values[key.index] = value;
    }

    public void copyFrom(PropertyStore<Setter> from) {
        if (from != null) {
            // Reading the source's keys freezes the source store's key set.
            for (CssProperty key : from.getKeys()) {
                setValue(key, from.getValue(key));
            }
        }
    }

    public void removeValue(CssProperty key) {
        pendingKeys.remove(key);
        values[key.index] = null;
    }
}
