/*
 * Adds a building id to the inherited overview parameters and gives this subclass value equality
 * over ten fields, nine inherited and one new. Neither equals nor hashCode calls the parent's
 * version, so the comparison covers exactly the fields named here and nothing the parent's own
 * methods might check.
 */
package com.tencent.pangu.fendaren.api.layer;

import java.util.Objects;

/**
 * 可自定义的室内概览参数，在 OverLookParam 基础上增加室内建筑 id
 */
public class IndoorOverLookParam extends OverLookParam {
    /**
     * 室内buildingId
     */
    public String buildingId;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        // Matching getClass instead of using instanceof means a plain OverLookParam, or any other
        // subclass, never equals an IndoorOverLookParam even when every shared field matches.
        if (o == null || getClass() != o.getClass())
            return false;

        // The cast is safe because the class check above has already passed.
        IndoorOverLookParam that = (IndoorOverLookParam) o;

        // 逐个比较字段
        return this.wholeRoute == that.wholeRoute
                && this.widthHeightRatioThresholdForHorizontalRoute
                    == that.widthHeightRatioThresholdForHorizontalRoute
                && this.widthHeightRatioThresholdForVerticalRoute
                    == that.widthHeightRatioThresholdForVerticalRoute
                && Objects.equals(
                        this.screenRectForHorizontalRoute, that.screenRectForHorizontalRoute)
                && Objects.equals(this.screenRectForVerticalRoute, that.screenRectForVerticalRoute)
                && Objects.equals(this.screenRectForOther, that.screenRectForOther)
                && Objects.equals(this.locatorSize, that.locatorSize)
                && Objects.equals(this.additionalGeoBounds, that.additionalGeoBounds)
                && Objects.equals(this.routeIds, that.routeIds)
                && Objects.equals(this.buildingId, that.buildingId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields equals compares, only in another order; order changes the
        // hash value but keeps equal objects hashing alike.
        return Objects.hash(
            screenRectForHorizontalRoute,
            screenRectForVerticalRoute,
            screenRectForOther,
            widthHeightRatioThresholdForHorizontalRoute,
            widthHeightRatioThresholdForVerticalRoute,
            locatorSize,
            additionalGeoBounds,
            routeIds,
            wholeRoute,
            buildingId);
    }
}
