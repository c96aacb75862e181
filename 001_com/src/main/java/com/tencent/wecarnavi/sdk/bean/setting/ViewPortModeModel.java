/*
 * Holds one Integer mode, null by default, on a ProtocolBaseModel whose constructor receives the
 * literal "MapViewPortModel", not this class's simple name.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class ViewPortModeModel extends ProtocolBaseModel {

    Integer mode;

    public ViewPortModeModel() {
        super("MapViewPortModel");
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }
}
