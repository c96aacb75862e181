/*
 * Describes a recommended route relative to the current one: both route ids, two reason texts, a
 * recommend type and a notShowMainRoute value held as an int. equals and hashCode cover all six
 * fields, so collections treat two recommendations with identical ids, reasons and ints as
 * duplicates. Because equals compares getClass, a subclass instance never equals a base instance.
 */
package com.tencent.map.navigation.guidance.data;

public class RecommendRouteInfo {
    public String broadcastReason;
    public String currentRouteid;
    public int notShowMainRoute;
    public String recommendReason;
    public String recommendRouteid;
    public int recommendType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecommendRouteInfo recommendRouteInfo = (RecommendRouteInfo) obj;
        // Only exact int values are compared, so notShowMainRoute values such as 1 and 2 count as
        // different even though both are non-zero.
        if (this.notShowMainRoute != recommendRouteInfo.notShowMainRoute || this.recommendType != recommendRouteInfo.recommendType) {
            return false;
        }
        // Each string pair goes through the same null-aware test: equal when both are null,
        // unequal when only one is, and otherwise decided by String.equals.
        String currentRouteid = this.currentRouteid;
        if (currentRouteid == null ? recommendRouteInfo.currentRouteid != null : !currentRouteid.equals(recommendRouteInfo.currentRouteid)) {
            return false;
        }
        String recommendRouteid = this.recommendRouteid;
        if (recommendRouteid == null ? recommendRouteInfo.recommendRouteid != null : !recommendRouteid.equals(recommendRouteInfo.recommendRouteid)) {
            return false;
        }
        String broadcastReason = this.broadcastReason;
        if (broadcastReason == null ? recommendRouteInfo.broadcastReason != null : !broadcastReason.equals(recommendRouteInfo.broadcastReason)) {
            return false;
        }
        String recommendReason = this.recommendReason;
        String otherRecommendReason = recommendRouteInfo.recommendReason;
        return recommendReason != null ? recommendReason.equals(otherRecommendReason) : otherRecommendReason == null;
    }

    @Override
    public int hashCode() {
        String currentRouteid = this.currentRouteid;
        // Hashing starts from currentRouteid and adds the ints last, the reverse of the order in
        // which equals checks them; only the set of fields matters for the hash contract.
        int currentHash = (currentRouteid != null ? currentRouteid.hashCode() : 0) * 31;
        String recommendRouteid = this.recommendRouteid;
        int recommendHash = (currentHash + (recommendRouteid != null ? recommendRouteid.hashCode() : 0)) * 31;
        String broadcastReason = this.broadcastReason;
        int broadcastHash = (recommendHash + (broadcastReason != null ? broadcastReason.hashCode() : 0)) * 31;
        String recommendReason = this.recommendReason;
        // With all four strings null, the result reduces to recommendType*31 + notShowMainRoute.
        // For example, 2*31 + 1 = 63.
        return ((((broadcastHash + (recommendReason != null ? recommendReason.hashCode() : 0)) * 31) + this.recommendType) * 31) + this.notShowMainRoute;
    }
}
