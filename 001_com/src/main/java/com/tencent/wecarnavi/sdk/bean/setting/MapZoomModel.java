/*
 * Holds one int setting value on a ProtocolBaseModel built with this class's simple name; it
 * defaults to 0.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class MapZoomModel extends ProtocolBaseModel {

    int value;

    public MapZoomModel() {
        super(MapZoomModel.class.getSimpleName());
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
