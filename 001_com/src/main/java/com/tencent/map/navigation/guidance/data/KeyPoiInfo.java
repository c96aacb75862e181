/*
 * Pairs a key POI id with the action tied to it. Instances are compared by both fields but hashed
 * by the id alone.
 */
package com.tencent.map.navigation.guidance.data;

public class KeyPoiInfo {

    /**
     * <pre>
     *  关键兴趣点的poiID
     * </pre>
     */
    public String poiId;

    /**
     * <pre>
     *  兴趣点的行为
     * </pre>
     */
    public String action;

    /**
     * Both fields are compared; a null field matches only a null field on the other instance.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        KeyPoiInfo that = (KeyPoiInfo) object;

        // The four branches cover every null combination of this object's two fields, so a null
        // field on either side never leads to a call on null.
        if (poiId != null && action != null) {
            return poiId.equals(that.poiId) && action.equals(that.action);
        }

        if (poiId != null) {
            return poiId.equals(that.poiId) && that.action == null;
        }
        if (action != null) {
            return action.equals(that.action) && that.poiId == null;
        }

        return that.poiId == null && that.action == null;
    }

    @Override
    public int hashCode() {
        // Hashing only poiId stays consistent with equals, because equal objects always share the
        // same poiId. Items with the same id but different actions simply collide, for example in
        // a HashSet.
        return poiId != null ? poiId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "KeyPoiInfo{" +
                "poiId='" + poiId + '\'' +
                ",action='" + action + '\'' +
                '}';
    }
}
