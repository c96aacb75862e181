/*
 * Adds one flag, isUpdateCompanion, which defaults to false, to all RouteCalculationParam fields
 * and defaults; RouteService.routeUpdate takes this type.
 */
package com.tencent.pangu.routebiz;

public class RouteUpdateParam extends RouteCalculationParam {
    private boolean isUpdateCompanion;

    public RouteUpdateParam() {
        isUpdateCompanion = false;
    }
    public boolean isUpdateCompanion() {
        return isUpdateCompanion;
    }

    public void setUpdateCompanion(boolean isUpdateCompanion) {
        this.isUpdateCompanion = isUpdateCompanion;
    }
}
