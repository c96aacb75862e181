/*
 * Groups a ViewPortModeModel and a SkinModeModel under one ProtocolBaseModel named after this
 * class. Both nested models start null and are stored and returned by reference. The accessors for
 * the viewport part are named getMapViewPortModeModel and setMapViewPortModeModel, while the field
 * is viewPortModeModel.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * Description: 常态下设置信息
 */
public class NormalStateModel extends ProtocolBaseModel {

    ViewPortModeModel viewPortModeModel;

    SkinModeModel skinModeModel;

    public NormalStateModel() {
        super(NormalStateModel.class.getSimpleName());
    }

    public ViewPortModeModel getMapViewPortModeModel() {
        return viewPortModeModel;
    }

    public SkinModeModel getSkinModeModel() {
        return skinModeModel;
    }

    public void setMapViewPortModeModel(ViewPortModeModel viewPortModeModel) {
        this.viewPortModeModel = viewPortModeModel;
    }

    public void setSkinModeModel(SkinModeModel skinModeModel) {
        this.skinModeModel = skinModeModel;
    }
}
