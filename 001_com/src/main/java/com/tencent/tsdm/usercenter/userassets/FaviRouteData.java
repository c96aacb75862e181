/*
 * Car favourite route: BaseFaviRouteData with type fixed at 1 and the carFavoriteRoute domain.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

/**
 * 汽车收藏路线
 */
public class FaviRouteData extends BaseFaviRouteData {
    public FaviRouteData(){
        super();
        // 1 is the driving mode in the base field's type codes.
        type = 1;
        domain = AssetsConstants.DomainType.DOMAIN_TYPE_FAVI_ROUTE;
    }

    @NonNull
    @Override
    public String toString() {
        return "FaviRouteData {" + super.toString() + "}";
    }
}
