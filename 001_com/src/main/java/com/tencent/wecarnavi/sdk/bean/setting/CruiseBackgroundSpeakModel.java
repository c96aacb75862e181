/*
 * Holds one int setting value on a ProtocolBaseModel built with this class's simple name; being a
 * primitive, the value reads 0 before any setValue call.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，巡航后台语音播报
 */
public class CruiseBackgroundSpeakModel extends ProtocolBaseModel {

    int value;

    public CruiseBackgroundSpeakModel() {
        super(CruiseBackgroundSpeakModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
