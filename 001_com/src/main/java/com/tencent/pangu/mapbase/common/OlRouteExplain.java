/*
 * Wraps a public list of integer codes with value semantics. Instances are equal when both lists
 * are null or hold the same integers in the same order. The instanceof test lets subclass
 * instances compare equal, and hashCode feeds the list to Objects.hash.
 */
package com.tencent.pangu.mapbase.common;

import java.util.ArrayList;
import java.util.Objects;

public class OlRouteExplain {
    public ArrayList<Integer> typeList;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OlRouteExplain)) {
            return false;
        }
        ArrayList<Integer> typeList = this.typeList;
        ArrayList<Integer> otherTypeList = ((OlRouteExplain) obj).typeList;
        if (typeList != null) {
            return typeList.equals(otherTypeList);
        }
        if (otherTypeList != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.typeList});
    }

    public String toString() {
        return "OlRouteExplain{, typeList=" + this.typeList + '}';
    }
}
