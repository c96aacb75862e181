/*
 * Wraps a list of FavoritePoiInfo in a plain object that, unlike the ProtocolBaseModel types, has
 * no name passed to a base class. The list must be supplied to the constructor, and the getter
 * returns that same reference.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import java.util.ArrayList;

/**
 * Description: 协议层Poi数据模型
 */
public class FavoritePoiModel {

    private ArrayList<FavoritePoiInfo> protocolFavPoiInfos;

    public ArrayList<FavoritePoiInfo> getProtocolFavPoiInfos() {
        return protocolFavPoiInfos;
    }

    public void setProtocolFavPoiInfos(ArrayList<FavoritePoiInfo> protocolFavPoiInfos) {
        this.protocolFavPoiInfos = protocolFavPoiInfos;
    }

    public FavoritePoiModel(ArrayList<FavoritePoiInfo> protocolFavPoiInfos) {
        this.protocolFavPoiInfos = protocolFavPoiInfos;
    }
}
