/*
 * Collects location state in public fields and nests one GNSS status object and one road match
 * result. Either nested object stays null until assigned.
 */
package com.tencent.wecarnavi.sdk.bean.location;

import java.util.List;

/**
 * 定位状态汇总：定位模式、定位是否可用、错误码，以及GNSS和道路匹配的详细状态.
 */
public class LocationStatusModel {
    public int locationMode;
    public boolean isLocationAvailable;
    public List<Integer> locationStatus;
    public long lastSateAvailableTime;
    public long lastOffroadMatchTime;
    public GnssStatusInfo gnssStatusInfo;
    public MatchResultInfo matchResultInfo;
}
