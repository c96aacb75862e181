package com.tencent.wecarnavi.business.location;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.fusionlocation.model.TencentGnssInfo;

/**
 * Callbacks for fused location output: satellite status, position and GNSS info.
 */
public interface IGeoLocationListener {
    /**
     * 卫星信息发生变化
     *
     * @param gsv
     */
    void onGnssStatusChanged(GsvSignal gsv);

    /**
     * 卫星信息发生变化
     *
     * @param nmeaMsg
     * @deprecated 请使用 onGnssStatusChanged(GsvSignal gsv)
     */
    @Deprecated
    void onNmeaMsgChanged(String nmeaMsg);

    /**
     * 定位信息发生变化
     *
     * @param location
     */
    void onGeoLocationChanged(TencentGeoLocation location);

    /**
     * 定位GnssInfo发生变化
     *
     * @param gnssInfo
     */
    void onGNSSInfoChanged(TencentGnssInfo gnssInfo);
}
