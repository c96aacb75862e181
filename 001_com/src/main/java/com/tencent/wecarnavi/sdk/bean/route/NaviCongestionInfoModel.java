/*
 * Wraps a list of NaviCongestionInfo entries as a ProtocolBaseModel named by the string passed to
 * the super constructor; the list stays null until the setter is called, and the getter returns
 * the stored reference itself.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

import java.util.ArrayList;

/**
 * 导航拥堵
 */
public class NaviCongestionInfoModel extends ProtocolBaseModel {
    ArrayList<NaviCongestionInfo> naviCongestionInfoArrayList;

    public NaviCongestionInfoModel() {
        super("NaviCongestionInfoModel");
    }

    public ArrayList<NaviCongestionInfo> getNaviCongestionInfoArrayList() {
        return naviCongestionInfoArrayList;
    }

    public void setNaviCongestionInfoArrayList(ArrayList<NaviCongestionInfo> naviCongestionInfoArrayList) {
        this.naviCongestionInfoArrayList = naviCongestionInfoArrayList;
    }
}
