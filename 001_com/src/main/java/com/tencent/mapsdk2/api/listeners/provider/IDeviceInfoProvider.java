/*
 * Supplies device and user identity strings, plus a numeric user id, that the map SDK queries on
 * demand.
 */
package com.tencent.mapsdk2.api.listeners.provider;

public interface IDeviceInfoProvider {

    /**
     * @return 渠道号
     */
    String getChannel();

    String getFr();

    String getFullVersion();

    String getImei();

    String getNetType();

    String getQImei();

    String getQImei36();

    String getTokenID();

    long getUserId();

    String getVersion();

}
