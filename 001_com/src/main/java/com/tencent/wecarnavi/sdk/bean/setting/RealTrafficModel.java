/*
 * Carries a single int setting value on a ProtocolBaseModel named after this class; the value
 * reads 0 until setValue assigns one.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，实时交通
 */
public class RealTrafficModel extends ProtocolBaseModel {

    int value;

    public RealTrafficModel() {
        super(RealTrafficModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
