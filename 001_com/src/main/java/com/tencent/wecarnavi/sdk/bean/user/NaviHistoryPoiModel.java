/*
 * Pairs an int resultCode with an optional list of NaviHistoryPoi entries. One constructor takes
 * only the code and leaves the list null. The other sets both, so code reading the list must allow
 * for null.
 */
package com.tencent.wecarnavi.sdk.bean.user;

import java.util.ArrayList;

/**
 * Description: 协议层历史兴趣点数据
 */
public class NaviHistoryPoiModel {

    private ArrayList<NaviHistoryPoi> historyPoiList;

    private int resultCode;

    public NaviHistoryPoiModel(int resultCode) {
        this.resultCode = resultCode;
    }

    public ArrayList<NaviHistoryPoi> getHistoryPoiList() {
        return historyPoiList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setHistoryPoiList(ArrayList<NaviHistoryPoi> historyPoiList) {
        this.historyPoiList = historyPoiList;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Prints the result code and the list. NaviHistoryPoi defines no toString, so each element
     * appears with Object's default class-and-hash form, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "NaviHistoryPoiModel{" +
                "resultCode=" + resultCode +
                ", historyPoiList=" + historyPoiList +
                '}';
    }

    public NaviHistoryPoiModel(int resultCode, ArrayList<NaviHistoryPoi> historyPoiList) {
        this.resultCode = resultCode;
        this.historyPoiList = historyPoiList;
    }
}
