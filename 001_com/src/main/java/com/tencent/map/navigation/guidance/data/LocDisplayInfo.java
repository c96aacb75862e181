/*
 * Wraps a list of LocDisplayItem entries, compared and hashed through the list itself.
 */
package com.tencent.map.navigation.guidance.data;

import java.util.ArrayList;

public class LocDisplayInfo {
    public ArrayList<LocDisplayItem> locDisList;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        LocDisplayInfo that = (LocDisplayInfo) object;

        // ArrayList.equals matches the items pairwise and in order, so the same entries in another
        // order make the objects unequal; null matches only null.
        return locDisList != null ? locDisList.equals(that.locDisList) : that.locDisList == null;
    }

    @Override
    public int hashCode() {
        return locDisList != null ? locDisList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LocDisplayInfo{" +
                "locDisList=" + locDisList +
                '}';
    }
}
