package com.tencent.signal.base.tools;

/**
 * Common view over per-sensor statistics, whether computed locally or received from AD.
 */
public interface ISignalStatistics {
    Signal getAcc();//accelerometer 加速度计

    Signal getGnss();//Global Navigation Satellite System (GNSS) 全球导航卫星系统

    Signal getGsv();//GNSS 视野中所有卫星

    Signal getGyro();//Gyroscope 陀螺仪

    Signal getRtk();//RTK 差分定位

    Signal getSpeed();//Speed 车速

    Signal getVps();//Visual Positioning System 视觉定位

    /**
     * Getters return null until this is true.
     */
    boolean isInit();

    void reset();
}
