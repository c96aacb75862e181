/*
 * Carries one float heading value as a ProtocolBaseModel, passing NaviDirectionModel, not the
 * class name, to the super constructor.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 导航朝向变化model
 */
public class NaviDirection extends ProtocolBaseModel {

    float naviDirection;

    public NaviDirection() {
        super("NaviDirectionModel");
    }

    public float getNaviDirection() {
        return naviDirection;
    }

    public void setNaviDirection(float naviDirection) {
        this.naviDirection = naviDirection;
    }
}
