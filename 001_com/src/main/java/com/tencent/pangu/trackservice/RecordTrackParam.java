/*
 * Options for TrackService.startRecordTrack; the default type 0 matches neither phone mode 1 nor
 * in-car mode 2, and isFirstStart defaults to true.
 */
package com.tencent.pangu.trackservice;

public class RecordTrackParam {
    // 1：表示手机非车载模式，2：表示车载模式
    public int type;

    // 是否是第一次开始录制
    public boolean isFirstStart;

    public RecordTrackParam() {
        type = 0;
        isFirstStart = true;
    }

    @Override
    public String toString() {
        return "RecordTrackParam{" + "type='" + type + '\'' + ", isFirstPoint='"
                + isFirstStart + '\'' + '}';
    }
}
