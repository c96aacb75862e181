/*
 * Plain public-field record filled by its producer. Nothing checks ranges, and the satellite list
 * stays null until assigned.
 */
package com.tencent.wecarnavi.sdk.bean.location;

import com.tencent.navibiz.main.locationstatus.view.SignalStrengthView;

import java.util.List;

/**
 * GNSS定位状态：最近一次卫星定位结果和卫星数.
 */
public class GnssStatusInfo {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public float speed;
    public double direction;
    public long time;
    public int gpsQuality;
    public int allSateCount;
    public int useSateCount;
    public List<SignalStrengthView.Satellite> satelliteList;
}
