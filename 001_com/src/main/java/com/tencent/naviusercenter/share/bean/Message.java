/*
 * Two enums tag a shared message: what it carries (a location, route, trip, group meeting event or
 * campaign), and which of two sources it came from.
 */
package com.tencent.naviusercenter.share.bean;

/**
 * 分享消息的类型和来源定义
 */
public class Message {

    /**
     * 消息类型
     */
    public enum MessageType {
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
         * Another group meeting message type; adding or moving constants shifts the ordinal() of
         * those after it.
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

    /**
     * 消息的来源
     */
    public enum MessageSource {
        /**
         * 微信
         */
        FROM_WECHAT,
        /**
         * 手机腾讯地图
         */
        FROM_MOBILE
    }
}
