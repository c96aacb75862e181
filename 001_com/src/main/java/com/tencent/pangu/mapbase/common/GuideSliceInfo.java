/*
 * Groups per-route slice records under one session id and renders them as a flat, comma-terminated
 * text line.
 */
package com.tencent.pangu.mapbase.common;

import java.util.List;

public class GuideSliceInfo {

    public String sliceSessionId;

    public List<SliceInfo> sliceInfoList;

    public static class SliceInfo {

        public String routeId;

        public int sliceId = 0;

        public int sliceCount = 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("sliceSessionId:");
        sb.append(sliceSessionId).append(",");
        // sliceInfoList must be non-null. Session "s" with one slice (routeId "r", default id and
        // count) yields "sliceSessionId:s,routeId:r,sliceId:0,sliceCount:1,".
        for (SliceInfo sliceInfo : sliceInfoList) {
            sb.append("routeId:");
            sb.append(sliceInfo.routeId).append(",");
            sb.append("sliceId:");
            sb.append(sliceInfo.sliceId).append(",");
            sb.append("sliceCount:");
            sb.append(sliceInfo.sliceCount).append(",");
        }
        return sb.toString();
    }
}
