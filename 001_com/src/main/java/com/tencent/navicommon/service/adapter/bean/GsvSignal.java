/*
 * Read-only view of one GNSS satellite snapshot with per-satellite entries.
 */
package com.tencent.navicommon.service.adapter.bean;

import java.util.List;

public interface GsvSignal {
    int getGnssType();

    int getUsedNum();

    long getTickTime();

    List<GsvSignalSatelliteInfo> getSatelliteInfos();
}
