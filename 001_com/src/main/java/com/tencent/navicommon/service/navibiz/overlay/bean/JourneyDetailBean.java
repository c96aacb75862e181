/*
 * Holds one journey's track details, filled by the constructor from a BaseTrackCommonData: URL,
 * checksum, times, start and end POIs, distance, duration, speeds and track endpoints. The
 * constructor assigns references, so the NavPoi objects are shared with the source. trackList is
 * never set there and stays null. A null argument throws NullPointerException. The source values
 * overwrite the empty-string defaults of trackUrl and md5, even when they are null. @Keep stops
 * code shrinkers from removing or renaming the class.
 */
package com.tencent.navicommon.service.navibiz.overlay.bean;

import androidx.annotation.Keep;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.tsdm.usercenter.userassets.BaseTrackCommonData;
import com.tencent.tsdm.usercenter.userassets.NavPoi;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 轨迹详情实体类
 */
@Keep
public class JourneyDetailBean implements Serializable {
    public String trackUrl = "";
    public String md5 = "";
    public long navStartTime;
    public long navEndTime;
    public NavPoi start;
    public NavPoi end;
    public int totalDistance;
    public long totalTime;
    public double averageSpeed;
    public double maxSpeed;
    public NavPoi trackEnd;
    public NavPoi trackStart;
    public String extData;
    public List<GeoCoordinate> trackList;

    public JourneyDetailBean(BaseTrackCommonData commonData) {
        this.trackUrl = commonData.trackUrl;
        this.md5 = commonData.MD5;
        this.navStartTime = commonData.navStartTime;
        this.navEndTime = commonData.navEndTime;
        this.start = commonData.start;
        this.end = commonData.end;
        this.totalDistance = commonData.totalDistance;
        this.totalTime = commonData.totalTime;
        this.averageSpeed = commonData.averageSpeed;
        this.maxSpeed = commonData.maxSpeed;
        this.trackEnd = commonData.trackEnd;
        this.trackStart = commonData.trackStart;
        this.extData = commonData.extData;
    }
}
