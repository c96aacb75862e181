/*
 * Read-only view of one high-frequency location fix, declaring getters and nothing else. It
 * exposes a trace id and timestamp, an int frequency, position and altitude, yaw, speed and
 * accuracy, two groups of four q-values, a status int, and lane, guidance-area, obstacle, scene
 * and guardian results.
 */
package com.tencent.pangu.mapbase.common.hd;

import com.tencent.pangu.mapbase.common.LocMappedSceneResult;
import com.tencent.pangu.mapbase.common.ObstacleDescriptor;

import java.util.List;

/**
 * A high-frequency location fix as its listeners read it.
 */
public interface HighFreqLoc {
    String getTraceId();

    long getTimeStamp();

    int getFrequency();

    double getLongitude();

    double getLatitude();

    double getAltitude();

    float getYaw();

    float getSpeed();

    float getAcc();

    double getQw();

    double getQx();

    double getQy();

    double getQz();

    double getQwFusion();

    double getQxFusion();

    double getQyFusion();

    double getQzFusion();

    int getVdrStatus();

    HDLaneMatchResult getTorraLorMatchResult();

    List<HDGuideAreaMatchResult> getHDGuideAreaMatchResult();

    List<ObstacleDescriptor> getObstacleInfos();

    LocMappedSceneResult getSceneResult();

    HighFreqGuardianInfo getGuardianInfo();
}
