/*
 * Key-path element whose index is read live from a wrapped ForContextInfo instead of being stored,
 * with equality based on the identity of that wrapped object.
 */
package com.tencent.selritra.data.keypath;

import selritra.keypath.ForContextInfo;

public class KeyPathWrapper extends VLKeyPathElement {
    public final ForContextInfo target;
    public KeyPathWrapper(ForContextInfo target) {
        // The -1 passed up is never read by getIndex, but toString prints the inherited index
        // field and not getIndex().
        super(-1);
        this.target = target;
    }

    @Override
    public int getIndex() {
        return target.getCurIndex();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        } else if (this == obj) {
            return true;
        } else if (obj instanceof KeyPathWrapper) {
            KeyPathWrapper other = (KeyPathWrapper)obj;
            // Two wrappers are equal only when they share the same ForContextInfo instance, so
            // both have the same hashCode.
            return other.target == this.target;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode();
    }

    @Override
    public String toString() {
        return "{" + index + ":'" + target +"'}";
    }
}
