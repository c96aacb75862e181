/*
 * Receives the tapped indoor POI info when an indoor area is clicked.
 */
package com.tencent.mapsdk2.api.listeners.click;

public interface IIndoorClickListener {

    /**
     * 回调点击室内底盘信息
     * @param indoorTappedInfo
     */
    void onIndoorClick(IndoorTappedInfo indoorTappedInfo);
}
