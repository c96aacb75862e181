/*
 * Snapshot of the navigation state: flags for navigation, AR navigation, cruise, commute and HD
 * navigation, an int mode, the destination and the view-port and skin models. Setters and getters
 * simply store and return each value; toString renders the three object fields as JSON through
 * GsonUtils so a log line shows their contents.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.wecarnavi.sdk.bean.setting.SkinModeModel;
import com.tencent.wecarnavi.sdk.bean.setting.ViewPortModeModel;

/* 导航状态信息 Model */
public class NaviStateModel {


    private boolean isNaviMode;
    private boolean isARNaviMode;
    private boolean isCruiseMode;

    private boolean isCommuteMode;

    private boolean isHDNavi;

    /**
     * Defaults to 0 when never set; toString prints it raw with no mapping to a name.
     */
    private int mode = 0;

    private DestinationInfo destinationInfo;

    /**
     * These two fields are package-private while the rest are private, so code in this package can
     * read and write them directly besides the accessors.
     */
    ViewPortModeModel naviPortModeModel;
    SkinModeModel skinModeModel;

    public boolean isNaviMode() {
        return isNaviMode;
    }

    public boolean isARNaviMode() {
        return isARNaviMode;
    }

    public boolean isCruiseMode() {
        return isCruiseMode;
    }

    public boolean isCommuteMode() {
        return isCommuteMode;
    }

    public boolean isHDNavi() {
        return isHDNavi;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Getter and setter names say NaviViewPortModeModel but both work on the naviPortModeModel
     * field.
     */
    public ViewPortModeModel getNaviViewPortModeModel() {
        return naviPortModeModel;
    }

    public DestinationInfo getDestinationInfo() {
        return destinationInfo;
    }

    public SkinModeModel getSkinModeModel() {
        return skinModeModel;
    }


    public void setNaviMode(boolean NaviMode) {
        isNaviMode = NaviMode;
    }

    public void setARNaviMode(boolean ARNaviMode) {
        isARNaviMode = ARNaviMode;
    }

    public void setCruiseMode(boolean cruiseMode) {
        isCruiseMode = cruiseMode;
    }

    public void setCommuteMode(boolean commuteMode) {
        isCommuteMode = commuteMode;
    }

    public void setHDNavi(boolean HDNavi) {
        isHDNavi = HDNavi;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setNaviViewPortModeModel(ViewPortModeModel naviPortModeModel) {
        this.naviPortModeModel = naviPortModeModel;
    }

    public void setDestinationInfo(DestinationInfo destinationInfo) {
        this.destinationInfo = destinationInfo;
    }

    public void setSkinModeModel(SkinModeModel skinModeModel) {
        this.skinModeModel = skinModeModel;
    }


    /**
     * Flags and mode print as plain values, and the labels in parentheses give the Chinese meaning
     * of each flag so the log reads without the field names.
     */
    @Override
    public String toString() {
        return "NaviStateModel{" +
                "isNaviMode(导航)=" + isNaviMode +
                ", isARNaviMode(AR导航)=" + isARNaviMode +
                ", isCruiseMode(巡航)=" + isCruiseMode +
                ", isCommuteMode(通勤)=" + isCommuteMode +
                ",  目的地信息=" + GsonUtils.toJson(destinationInfo) +
                ",  导航视角=" + GsonUtils.toJson(naviPortModeModel)  +
                ",  日夜模式=" + GsonUtils.toJson(skinModeModel) +
                ",  是否HD导航=" + isHDNavi +
                ",  模式=" + mode  +
                '}';
    }
}
