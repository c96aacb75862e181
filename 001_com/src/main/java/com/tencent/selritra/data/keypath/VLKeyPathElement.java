/*
 * Holds one key path step as either a name or an index, chosen by the constructor; the unused part
 * stays null or -1, and equals, hashCode and toString branch on the isIndex flag.
 */
package com.tencent.selritra.data.keypath;

import java.util.Objects;

/**
 * One step of a key path: a property name or a list index.
 */
public class VLKeyPathElement {

    private final String name;
    protected final int index;
    private final boolean isIndex;

    public VLKeyPathElement(String name) {
        this.name = name;
        this.index = -1;
        this.isIndex = false;
    }

    public VLKeyPathElement(int index) {
        this.name = null;
        this.index = index;
        this.isIndex = true;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public boolean isKey() {
        return !isIndex;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VLKeyPathElement)) {
            return false;
        }
        VLKeyPathElement other = (VLKeyPathElement) o;
        // Checking isIndex together with the other two fields keeps a key from ever equalling an
        // index.
        return isIndex == other.isIndex && index == other.index && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return isIndex ? index : Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // A key named "[0]" prints the same as index 0, though equals tells the two apart.
        return isIndex ? "[" + index + "]" : name;
    }
}
