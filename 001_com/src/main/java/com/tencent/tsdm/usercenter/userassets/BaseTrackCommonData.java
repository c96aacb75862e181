/*
 * Carries one recorded navigation track: planned and actual endpoints, waypoints and marks,
 * timing, distance, speeds, rating and links to the stored track file and images. It extends
 * DataEntry so a track syncs like other assets, and MotorTrackCommonData reuses it, adding only
 * the motorcycleTrack domain. The constructor leaves domain empty, so a subclass or the caller
 * must set it before the entry is used.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * 轨迹通用字段属性
 */
public class BaseTrackCommonData extends DataEntry {
    public String primaryId; ///< 轨迹id
    public String type; ///< 轨迹类型
    public String trackUrl; ///< 行车轨迹压缩URL
    public String MD5; ///< 轨迹文件MD5
    public String sessionID; ///< 导航SessionID
    public long navStartTime; ///< 开始导航时间戳
    public long navEndTime; ///< 停止导航时间戳
    public NavPoi start; ///< 预设起点
    public NavPoi end; ///< 预设终点
    public NavPoi trackStart; ///< 真实起点
    public NavPoi trackEnd; ///< 真实终点
    public int totalDistance; ///< 行驶里程
    public long totalTime; ///< 总耗时
    public double averageSpeed; ///< 平均时速
    public double maxSpeed; ///< 最大时速
    public int evaluateType; ///< 轨迹评价类型
    public int evaluateStar; ///< 评价星级
    public String extData; ///< 扩展数据
    public String trackImageUrl; ///< 行车缩略图URL
    public String trackReplayURL; ///< 轨迹回放图URL
    public String createAppInfo; ///< 轨迹创建信息
    public ArrayList<NavPoi> pass; ///< 预设途经点
    public ArrayList<NavPoi> remarks; ///< 标记点

    public int trackType;//轨迹类型  0：车机  1：手机 (手机: 用于标识分享的轨迹做了动态纠偏)
    public int totalAscent;//累计爬升 单位:米
    public int maxAltitude;//最高海拔 单位:米

    /**
     * Only the five identifying strings start as empty text. The NavPoi fields, both lists and the
     * remaining strings stay null, and all numbers stay 0.
     */
    public BaseTrackCommonData() {
        primaryId = "";     //<! 轨迹id
        type = "";          //<! 轨迹类型
        trackUrl = "";      //<! 行车轨迹压缩URL
        MD5 = "";           //<! 轨迹文件MD5
        sessionID = "";     //<! 导航SessionID
    }

    @Override
    @NonNull
    public String toString() {
        // Endpoints print in full or as "null", and pass and remarks print only their sizes, so a
        // track with unset points still prints. Unlike most entries, this does not include the
        // DataEntry string.
        return "primaryId=" + primaryId + '\'' +
                ", type=" + type + '\'' +
                ", trackUrl=" + trackUrl + '\'' +
                ", MD5=" + MD5 + '\'' +
                ", sessionID=" + sessionID + '\'' +
                ", navStartTime=" + navStartTime + '\'' +
                ", navEndTime=" + navEndTime + '\'' +
                ", start=" + (start != null ? start.toString() : "null") + '\'' +
                ", end=" + (end != null ? end.toString() : "null") + '\'' +
                ", trackStart=" + (trackStart != null ? trackStart.toString() : "null") + '\'' +
                ", trackEnd=" + (trackEnd != null ? trackEnd.toString() : "null") + '\'' +
                ", totalDistance=" + totalDistance + '\'' +
                ", totalTime=" + totalTime + '\'' +
                ", averageSpeed=" + averageSpeed + '\'' +
                ", maxSpeed=" + maxSpeed + '\'' +
                ", evaluateType=" + evaluateType + '\'' +
                ", evaluateStar=" + evaluateStar + '\'' +
                ", extData=" + extData + '\'' +
                ", trackImageUrl=" + trackImageUrl + '\'' +
                ", trackReplayURL=" + trackReplayURL + '\'' +
                ", createAppInfo=" + createAppInfo + '\'' +
                ", pass=" + (pass != null ? pass.size() : 0) +
                ", remarks=" + (remarks != null ? remarks.size() : 0) +
                ", trackType=" + trackType +
                ", totalAscent=" + totalAscent +
                ", maxAltitude=" + maxAltitude;
    }
}
