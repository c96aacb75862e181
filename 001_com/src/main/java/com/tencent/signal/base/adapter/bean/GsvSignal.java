/*
 * Read-only view of one satellite status report: GNSS type, per-satellite entries, used count and
 * tick time.
 */
package com.tencent.signal.base.adapter.bean;

import java.util.List;

public interface GsvSignal {
    int getGnssType();

    List<GsvSignalSatelliteInfo> getSatelliteInfos();

    long getTickTime(); //单位是秒 不是ms

    int getUsedNum();
}
