/*
 * Wraps one boxed Integer mode on a ProtocolBaseModel named after this class; mode starts null,
 * not 0, until set.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class BroadcastModeModel extends ProtocolBaseModel{

    Integer mode;

    public BroadcastModeModel() {
        super(BroadcastModeModel.class.getSimpleName());
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
