/*
 * Ties a route id and a MatchResult to the ordered list of RGIntersection entries for that route.
 * equals and hashCode cover all three fields, so comparing two items compares each intersection in
 * turn, and a null field matches only null.
 */
package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.MatchResult;

import java.util.ArrayList;

public class RGIntersectionItem {
    public String routeId;
    public MatchResult matchResult;
    public ArrayList<RGIntersection> intersectionList;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RGIntersectionItem that = (RGIntersectionItem) o;

        if (routeId != null ? !routeId.equals(that.routeId) : that.routeId != null) {
            return false;
        }
        if (matchResult != null ? !matchResult.equals(that.matchResult) : that.matchResult != null) {
            return false;
        }
        // ArrayList equality depends on order, so the same intersections in a different order make
        // two items unequal.
        return intersectionList != null ? intersectionList.equals(that.intersectionList) : that.intersectionList == null;
    }

    @Override
    public int hashCode() {
        // A null routeId seeds the hash with 0. The list hash is built from the element hashes, so
        // it changes whenever any intersection in the list is modified.
        int result = routeId != null ? routeId.hashCode() : 0;
        result = 31 * result + (matchResult != null ? matchResult.hashCode() : 0);
        result = 31 * result + (intersectionList != null ? intersectionList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RGIntersectionItem{" +
                "routeId='" + routeId + '\'' +
                ", matchResult=" + matchResult +
                ", intersectionList=" + intersectionList +
                '}';
    }
}
