/*
 * Carries a single int setting value on a ProtocolBaseModel named after this class; the field
 * starts at 0 until set.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class NaviHdFeatureModel extends ProtocolBaseModel {
    int value;

    public NaviHdFeatureModel() {
        super(NaviHdFeatureModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
