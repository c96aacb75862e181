/*
 * Holds one Integer mode on a ProtocolBaseModel named after this class. Unlike the other mode
 * holders, it starts at 1 rather than null.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class SkinModeModel extends ProtocolBaseModel {

    Integer mode = 1;

    public SkinModeModel() {
        super(SkinModeModel.class.getSimpleName());
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
