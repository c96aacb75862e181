/*
 * Holds one int setting value on a ProtocolBaseModel built with this class's simple name; a new
 * instance reports 0 until setValue is called.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，已规划路线上显示路况
 */
public class NaviRoadConditionsModel extends ProtocolBaseModel {

    int value;

    public NaviRoadConditionsModel() {
        super(NaviRoadConditionsModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
