/*
 * Two statistics callbacks, each taking one int and doing nothing by default, on a NativeClassBase
 * object whose nativeNew is native.
 */
package com.tencent.map.navigation.guidance.car;

import com.tencent.pangu.plog.NativeClassBase;

public class GuidanceStatisticsListener
        extends NativeClassBase
{
    @Override
    public native void nativeNew();

    public void onOutwayCountUpdate(int i)
    {
    }

    public void onSpecialGuidanceInfo(int i)
    {
    }
}
