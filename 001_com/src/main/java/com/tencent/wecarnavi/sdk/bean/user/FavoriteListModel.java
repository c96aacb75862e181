/*
 * Carries a complete list of FavoritePoiInfo entries on a ProtocolBaseModel named after this
 * class. The list starts null, and the getter returns the stored reference itself.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * Description: 全量收藏夹信息列表
 */
public class FavoriteListModel extends ProtocolBaseModel {

    ArrayList<FavoritePoiInfo> favoriteList;

    public FavoriteListModel() {
        super(FavoriteListModel.class.getSimpleName());
    }

    public ArrayList<FavoritePoiInfo> getFavoriteList() {
        return favoriteList;
    }

    public void setFavoriteList(ArrayList<FavoritePoiInfo> favoriteList) {
        this.favoriteList = favoriteList;
    }
}
