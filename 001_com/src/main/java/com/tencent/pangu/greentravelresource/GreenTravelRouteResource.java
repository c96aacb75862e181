/*
 * Reports one route's progress from native code, as distances, seconds, counts, the current
 * segment index and the matched position.
 */
package com.tencent.pangu.greentravelresource;

import com.tencent.pangu.plog.NativeClassBase;
import com.tencent.pangu.mapbase.common.MatchResult;

public class GreenTravelRouteResource extends NativeClassBase {
    //获取剩余距离
    public native int getRemainDistance();

    //获取到下一个转向的剩余距离
    public native int getDistanceToTurn();

    //获取剩余时间
    public native int getRemainSeconds();

    public native int getRemainLightCounts();

    //获取当前规划路线的段落索引
    public native int getCurrentSegmentIndex();

    public native MatchResult getCurrentMatchPos();
}
