package com.tencent.naviusercenter.share.bean;

/**
 * 消息的来源
 */
public enum Message$MessageSource {
    /**
     * 微信
     */
    FROM_WECHAT,
    /**
     * 手机腾讯地图
     */
    FROM_MOBILE
}
