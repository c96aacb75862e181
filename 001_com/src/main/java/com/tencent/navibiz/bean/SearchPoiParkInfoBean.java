/*
 * Mutable holder for parking search results around a POI: a tab/sort display flag, a card popup
 * type code, tip texts and the destination parking info. It has no logic; each getter returns what
 * the matching setter last stored, with defaults false, 0 and null.
 */
package com.tencent.navibiz.bean;

import com.tencent.navibiz.bean.route.PoiParkInfoEX;

public class SearchPoiParkInfoBean {
    private boolean isNeedShowTabStyle;//是否需要展示tab或者poi点排序
    private int cardPopupType;
    private String appendTips;//提示的描述信息
    private PoiParkInfoEX endParkInfo;//终点停车场信息
    private String parkEntryMarkerTips;

    public String getAppendTips() {
        return appendTips;
    }

    public int getCardPopupType() {
        return cardPopupType;
    }

    public PoiParkInfoEX getEndParkInfo() {
        return endParkInfo;
    }

    public String getParkEntryMarkerTips() {
        return parkEntryMarkerTips;
    }

    public boolean isNeedShowTabStyle() {
        return isNeedShowTabStyle;
    }

    public void setAppendTips(String appendTips) {
        this.appendTips = appendTips;
    }

    public void setCardPopupType(int cardPopupType) {
        this.cardPopupType = cardPopupType;
    }

    public void setEndParkInfo(PoiParkInfoEX endParkInfo) {
        this.endParkInfo = endParkInfo;
    }

    /**
     * The setter drops the "is" prefix so the pair follows bean naming for the boolean
     * isNeedShowTabStyle.
     */
    public void setNeedShowTabStyle(boolean needShowTabStyle) {
        isNeedShowTabStyle = needShowTabStyle;
    }

    public void setParkEntryMarkerTips(String parkEntryMarkerTips) {
        this.parkEntryMarkerTips = parkEntryMarkerTips;
    }
}
