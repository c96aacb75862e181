/*
 * Holds one int setting value on a ProtocolBaseModel built with this class's simple name; the
 * value stays 0 until setValue is called.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，自动巡航
 */
public class AutoCruiseModel extends ProtocolBaseModel {

    int value;

    public AutoCruiseModel() {
        super(AutoCruiseModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
