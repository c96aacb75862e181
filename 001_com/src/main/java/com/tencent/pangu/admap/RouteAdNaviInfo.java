/*
 * Snapshot of where the vehicle currently matches on the planned route, bundled with guidance,
 * traffic light countdown and event data. Equality and hashing use the same ten fields, so two
 * snapshots that differ only in mainAction or trafficLightCountdownInfo compare equal and hash
 * alike. toString prints a compact form that shows collection sizes rather than their contents.
 */
package com.tencent.pangu.admap;

import com.tencent.pangu.mapbase.common.LinkInfoAdExt;
import com.tencent.pangu.mapbase.common.MultiLightCountdownTimerInfo;
import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.addata.GroupEventAdInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * 推送至广告的导航信息: 当前在路线信息上的位置匹配点信息
 */
public class RouteAdNaviInfo {
    public String routeId;
    public RouteGuidanceUpdateInfo routeGuidanceUpdateInfo;             // 路线引导简要信息
    public long linkId;                                                 // 当前实时位置匹配LinkD
    public double linkOffset;                                           // 当前实时位置匹配linkID上的偏移
    public int linkIndex;                                               // 当前实时位置匹配linkID在规划路线上的序号
    public PosPoint matchPos;
    /**
     * mainAction is left out of equals and hashCode, so a change in this code alone does not make
     * two snapshots unequal.
     */
    public int mainAction;                                              // 当前linkID的导航行为编码
    public ArrayList<Integer> accessorialInfoType;                      // 当前linkID的附属信息类型
    public LinkInfoAdExt linkDetailInfo;
    /**
     * Also left out of equals and hashCode; toString reports only the number of bubbleInfo entries
     * from this object.
     */
    public MultiLightCountdownTimerInfo trafficLightCountdownInfo;      // 下方的红绿灯
    public ArrayList<RouteEvent> routeEvent;                            //路线事件
    public ArrayList<GroupEventAdInfo> groupAdEvent;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so a subclass instance never equals a plain
        // RouteAdNaviInfo.
        if (o == null || getClass() != o.getClass()) return false;
        RouteAdNaviInfo that = (RouteAdNaviInfo) o;
        if (linkId != that.linkId) return false;
        // Double.compare is used instead of == so that two NaN offsets count as equal and 0.0
        // differs from -0.0, which matches the doubleToLongBits value hashed below.
        if (Double.compare(that.linkOffset, linkOffset) != 0) return false;
        if (linkIndex != that.linkIndex) return false;
        if (!Objects.equals(routeId, that.routeId)) return false;
        if (!Objects.equals(routeGuidanceUpdateInfo, that.routeGuidanceUpdateInfo))
            return false;
        if (!Objects.equals(matchPos, that.matchPos)) return false;
        if (!Objects.equals(accessorialInfoType, that.accessorialInfoType)) return false;
        if (!Objects.equals(routeEvent, that.routeEvent)) return false;
        if (!Objects.equals(groupAdEvent, that.groupAdEvent)) return false;
        return Objects.equals(linkDetailInfo, that.linkDetailInfo);
    }

    @Override
    public int hashCode() {
        // Builds a hash with the usual 31 multiplier over exactly the fields that equals checks; a
        // null field adds 0.
        int result = routeId != null ? routeId.hashCode() : 0;
        result = 31 * result + (routeGuidanceUpdateInfo != null ? routeGuidanceUpdateInfo.hashCode() : 0);
        // Folds the 64-bit id into 32 bits by XORing its high and low halves; for linkId
        // 0x100000002 the halves 1 and 2 give 3.
        result = 31 * result + (int) (linkId ^ (linkId >>> 32));
        long temp;
        temp = Double.doubleToLongBits(linkOffset);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + linkIndex;
        result = 31 * result + (matchPos != null ? matchPos.hashCode() : 0);
        result = 31 * result + (accessorialInfoType != null ? accessorialInfoType.hashCode() : 0);
        result = 31 * result + (linkDetailInfo != null ? linkDetailInfo.hashCode() : 0);
        result = 31 * result + (routeEvent != null ? routeEvent.hashCode() : 0);
        result = 31 * result + (groupAdEvent != null ? groupAdEvent.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Null guidance fields print as an empty string, a null accessorialInfoType prints "null",
        // and null lists or bubble info print a size of 0; the closing brace comes before the two
        // event sizes.
        return "RouteAdNaviInfo{" +
                "route_id='" + routeId + '\'' +
                ", routeGuidanceUpdateInfo= { routeId = " + (routeGuidanceUpdateInfo != null ? routeGuidanceUpdateInfo.routeId : "") +
                " , newRoadName = " + (routeGuidanceUpdateInfo != null ? routeGuidanceUpdateInfo.newRoadName : "") +
                " , " + (routeGuidanceUpdateInfo != null ? routeGuidanceUpdateInfo.nextIntersectionType : "") +
                " } , linkId=" + linkId +
                ", linkOffset=" + linkOffset +
                ", linkIndex=" + linkIndex +
                ", matchPos=" + matchPos +
                ", mainAction=" + mainAction +
                ", accessorialInfoType=" + (accessorialInfoType != null ? Arrays.toString(accessorialInfoType.toArray()) : "null") +
                ", linkDetailInfo=" + linkDetailInfo +
                ", trafficLightCountdownInfo.bubbleInfo.size()=" + (trafficLightCountdownInfo != null && trafficLightCountdownInfo.bubbleInfo != null ? trafficLightCountdownInfo.bubbleInfo.size() : 0) +
                "}" +
                ", routeEvent_size:" + (routeEvent != null ? routeEvent.size() : 0) +
                ", groupAdEvent_size:" + (groupAdEvent != null ? groupAdEvent.size() : 0);
    }
}
