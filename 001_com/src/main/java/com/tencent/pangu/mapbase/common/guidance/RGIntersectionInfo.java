/*
 * Groups a matchStatus code with a list of RGIntersectionItem entries. Equality and hashing cover
 * both fields, and list comparison is left to ArrayList, which checks the elements in order
 * through RGIntersectionItem.equals.
 */
package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;

public class RGIntersectionInfo {
    public int matchStatus;
    public ArrayList<RGIntersectionItem> items;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RGIntersectionInfo that = (RGIntersectionInfo) o;

        if (matchStatus != that.matchStatus) {
            return false;
        }
        // A null list equals only another null list, not an empty one.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = matchStatus;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RGIntersectionInfo{" +
                "matchStatus=" + matchStatus +
                ", items=" + items +
                '}';
    }
}
