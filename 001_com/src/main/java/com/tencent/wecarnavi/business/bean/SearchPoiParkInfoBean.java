/*
 * A plain holder for the parking information attached to a search result. It holds an extended
 * parking-info object, a card style type, a tab-style flag and two tip strings. Unlike the chained
 * setters of SearchEventInfo, these setters return void, and no value is validated or copied.
 */
package com.tencent.wecarnavi.business.bean;

/**
 * 搜索结果的停车场信息.
 */
public class SearchPoiParkInfoBean {

    // 相关字段说明详见PoiParkInfoEX
    private PoiParkInfoEX endParkInfo;

    // 卡片样式类型
    private int cardPopupType;

    // 默认false不需要展示
    private boolean isNeedShowTabStyle;

    // 分段出发地车位tips
    private String parkEntryMarkerTips;

    // 车位展示tips
    private String appendTips;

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

    /**
     * False unless setNeedShowTabStyle(true) is called. Likewise the card type defaults to 0, and
     * the tip strings and endParkInfo default to null.
     */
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

    public void setNeedShowTabStyle(boolean needShowTabStyle) {
        isNeedShowTabStyle = needShowTabStyle;
    }

    public void setParkEntryMarkerTips(String parkEntryMarkerTips) {
        this.parkEntryMarkerTips = parkEntryMarkerTips;
    }
}
