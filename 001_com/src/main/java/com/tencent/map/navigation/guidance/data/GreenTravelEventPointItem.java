/*
 * Describes one guidance point on a green-travel route: the intersection type and action, the
 * segment index, road length and distance, and the road names before and after the turn. It also
 * holds the exit angle, the auxiliary action and scene, the next facility, the action kind and a
 * special-POI flag. equals and hashCode cover all thirteen fields, so items with identical data
 * compare equal and hash alike.
 */
package com.tencent.map.navigation.guidance.data;

public class GreenTravelEventPointItem {

    /**
     * 路口类型
     */
    public int intersectionType;

    /**
     * 动作
     */
    public String action;

    /**
     * 所在段落的索引
     */
    public int segmentIndex;

    /**
     * 当前路口路段长度
     */
    public int roadLength;

    /**
     * 道路名
     */
    public String roadName;

    /**
     * 转向后道名
     */
    public String nextRoadName;

    /**
     * 出路角度
     */
    public float outAngle;

    /**
     * 辅助动作类型
     */
    public int accActionType;

    /**
     * 当前路口距离用户的距离
     */
    public int distance;

    /**
     * 下一设施类型
     */
    public int nextFacilityType;

    /**
     * 动作分类类型
     */
    public int actionKind;

    /**
     * 是否是特殊POI
     */
    public boolean specialPoi;

    /**
     * 辅助场景
     */
    public String auxiliaryScene;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        GreenTravelEventPointItem that = (GreenTravelEventPointItem) object;

        // The int fields are compared before the strings, so points that differ in index, length
        // or distance return without any string work.
        if (intersectionType != that.intersectionType) {
            return false;
        }

        if (segmentIndex != that.segmentIndex) {
            return false;
        }

        if (roadLength != that.roadLength) {
            return false;
        }

        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f; the
        // hash below stays consistent with this.
        if (Float.compare(that.outAngle, outAngle) != 0) {
            return false;
        }

        if (accActionType != that.accActionType) {
            return false;
        }

        if (distance != that.distance) {
            return false;
        }

        // Each string field may be null, and a null matches only another null.
        if (action != null ? !action.equals(that.action) : that.action != null) {
            return false;
        }

        if (roadName != null ? !roadName.equals(that.roadName) : that.roadName != null) {
            return false;
        }

        if (nextFacilityType != that.nextFacilityType) {
            return false;
        }

        if (actionKind != that.actionKind) {
            return false;
        }

        if (auxiliaryScene != null ? !auxiliaryScene.equals(that.auxiliaryScene) : that.auxiliaryScene != null) {
            return false;
        }

        if (specialPoi != that.specialPoi) {
            return false;
        }


        return nextRoadName != null ? nextRoadName.equals(that.nextRoadName) : that.nextRoadName == null;
    }

    @Override
    public int hashCode() {
        int hash = intersectionType;
        hash = 31 * hash + (action != null ? action.hashCode() : 0);
        hash = 31 * hash + segmentIndex;
        hash = 31 * hash + roadLength;
        hash = 31 * hash + (roadName != null ? roadName.hashCode() : 0);
        hash = 31 * hash + (nextRoadName != null ? nextRoadName.hashCode() : 0);
        // In Java, -0.0f == +0.0f, so both zeros hash to 0, while any other angle adds its bit
        // pattern; for example, 1.0f adds 1065353216. Two unequal zeros sharing one hash is
        // allowed.
        hash = 31 * hash + (outAngle != +0.0f ? Float.floatToIntBits(outAngle) : 0);
        hash = 31 * hash + accActionType;
        hash = 31 * hash + distance;
        hash = 31 * hash + nextFacilityType;
        hash = 31 * hash + actionKind;
        hash = 31 * hash + (auxiliaryScene != null ? auxiliaryScene.hashCode() : 0);
        hash = 31 * hash + (specialPoi ? 1 : 0);
        return hash;
    }
}
