/*
 * Holds a single int setting value on a ProtocolBaseModel named after this class; it reads 0 until
 * setValue assigns another number.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 车机导航设置，悬浮窗开关
 */
public class FloatingWindowModel extends ProtocolBaseModel {

    int value;

    public FloatingWindowModel() {
        super(FloatingWindowModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
