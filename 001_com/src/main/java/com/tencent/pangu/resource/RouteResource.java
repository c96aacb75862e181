/*
 * Exposes native progress figures for one route: the distance to the next turn, the segment index,
 * the matched position, the remaining distance, time and light count, energy use and via-point
 * ETAs. Each getter is a separate native call, with units defined on the native side.
 */
package com.tencent.pangu.resource;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.MatchResult;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.util.ArrayList;

public class RouteResource extends NativeClassBase {

    public native int getDistanceToTurn();

    public native int getCurrentSegmentIndex();

    public native MatchResult getCurrentMatchPos();

    public native int getRemainDistance();

    public native int getRemainSeconds();

    public native int getRemainLightCounts();

    public native EnergyConsumeInfo getEnergyConsumeInfo();

    public native ArrayList<ViaRemainInfo> getRemainViaETAInfo();

}
