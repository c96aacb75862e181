package com.tencent.mapsdk2.api.listeners.status;

/**
 * Both strings are passed through exactly as the map produced them.
 */
public interface IMapPedestrianReportListener {

    /**
     * 人流量上报回调
     *
     * @param sDMID         楼块 ID
     * @param sDMInfoReport 楼块上报信息
     */
    void onPedestrianReport(String sDMID, String sDMInfoReport);

}
