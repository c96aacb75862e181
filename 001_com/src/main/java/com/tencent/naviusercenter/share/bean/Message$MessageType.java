package com.tencent.naviusercenter.share.bean;

/**
 * 消息类型
 */
public enum Message$MessageType {
    /**
     * 单次位置分享
     */
    LOCATION,

    /**
     * 路线分享
     */
    ROUTE,

    /**
     * 轨迹分享
     */
    TRIP_GUIDE,

    /**
     * 群聚邀请
     */
    GROUP_MEET,

    /**
     * Group gathering update; unlike its neighbours it carries no description of its own.
     */
    GROUP_UPDATE,

    /**
     * 群聚解散
     */
    GROUP_FINISH,

    /**
     * 群聚终点变化
     */
    GROUP_DEST_CHANGED,

    /**
     * 活动
     */
    CAMPAIGN
}
