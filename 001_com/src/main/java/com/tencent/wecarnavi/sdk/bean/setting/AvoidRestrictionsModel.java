/*
 * Carries a single int setting value on a ProtocolBaseModel tagged with this class's simple name;
 * a fresh instance reports 0 until setValue runs.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，避开限行区域
 */
public class AvoidRestrictionsModel extends ProtocolBaseModel {

    int value;

    public AvoidRestrictionsModel() {
        super(AvoidRestrictionsModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
