/*
 * Carries a list of MapSettingRouteFavor entries on a ProtocolBaseModel named after this class.
 * The list starts null and the getter returns the stored reference, so edits through it change
 * this model's contents.
 */
package com.tencent.wecarnavi.sdk.bean.setting;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * Description: 车机导航设置，路径偏好
 */
public class MapSettingRouteFavorModel extends ProtocolBaseModel {

    ArrayList<MapSettingRouteFavor> mapSettingRouteFavorList;

    public MapSettingRouteFavorModel() {
        super(MapSettingRouteFavorModel.class.getSimpleName());
    }

    public ArrayList<MapSettingRouteFavor> getMapSettingRouteFavorList() {
        return mapSettingRouteFavorList;
    }

    public void setMapSettingRouteFavorList(ArrayList<MapSettingRouteFavor> mapSettingRouteFavorList) {
        this.mapSettingRouteFavorList = mapSettingRouteFavorList;
    }
}
