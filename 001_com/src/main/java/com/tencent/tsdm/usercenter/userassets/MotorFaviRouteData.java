/*
 * Motorcycle favourite route: BaseFaviRouteData with type 4 and the motorcycleFavoriteRoute
 * domain.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

/**
 * 摩托车收藏路线
 */
public class MotorFaviRouteData extends BaseFaviRouteData {
    public MotorFaviRouteData() {
        super();
        // 4 is outside the 1 to 3 modes the base field lists, and marks a motorcycle route.
        type = 4;
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_MOTORCYCLE_FAVI_ROUTE;
    }

    @NonNull
    @Override
    public String toString() {
        return "MotorFaviRouteData {" + super.toString() + "}";
    }
}
