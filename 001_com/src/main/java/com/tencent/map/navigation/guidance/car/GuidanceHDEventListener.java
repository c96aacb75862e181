/*
 * Default receiver for HD lane-level guidance events: lane-change advice, guide areas updated
 * singly or as a list and entered or left, distances given with two route positions, special-lane
 * state and switch-lane areas. Like the other listeners it extends NativeClassBase with a native
 * nativeNew, and every callback body is empty, so a subclass overrides only what it uses.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.RoutePos;
import com.tencent.pangu.mapbase.common.guidance.ChangeLaneGuideInfo;
import com.tencent.pangu.mapbase.common.guidance.DIHDAreaOperation;
import com.tencent.pangu.mapbase.common.guidance.SpecialLaneStateInfo;
import com.tencent.pangu.mapbase.common.guidance.SwitchLaneAreaInfo;

import java.util.ArrayList;

public class GuidanceHDEventListener
        extends NativeClassBase
{
    @Override
    public native void nativeNew();

    public void onNeedChangeToOtherLane(ChangeLaneGuideInfo changeLaneGuideInfo)
    {
    }

    public void onUpdateGuideArea(DIHDAreaOperation dIHDAreaOperation)
    {
    }

    public void onUpdateGuideAreas(ArrayList<DIHDAreaOperation> arrayList)
    {
    }

    public void onEnterGuideArea(DIHDAreaOperation dIHDAreaOperation)
    {
    }

    public void onLeaveGuideArea(DIHDAreaOperation dIHDAreaOperation)
    {
    }

    public void onUpdateDistanceToTarget(int i, int i2, RoutePos routePos, RoutePos routePos2)
    {
    }

    @Deprecated
    public void onUpdateDisToHDEnd(int i, RoutePos routePos, RoutePos routePos2)
    {
    }

    public void onSpecialLaneStateUpdate(SpecialLaneStateInfo specialLaneStateInfo)
    {
    }

    public void onEnterSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo)
    {
    }

    public void onLeaveSwitchLaneArea(SwitchLaneAreaInfo switchLaneAreaInfo)
    {
    }

    public void onLeaveChangePos()
    {
    }
}
