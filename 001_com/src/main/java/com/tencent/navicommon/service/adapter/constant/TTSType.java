package com.tencent.navicommon.service.adapter.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TTS种类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TTSType {
    /**
     * 最低优先级
     */
    int TTS_TYPE_DEFAULT = 10000;

    /**
     * *AGS正在播报TTS的优先级
     */
    int TTS_TYPE_LOW = TTS_TYPE_DEFAULT;
    /**
     * *默认优先级
     */
    int TTS_TYPE_NORMAL = 10001;
    /**
     * IMS服务TTS发起的高优先级
     */
    int TTS_TYPE_MEDIUM = 10002;
    /**
     * IMS TTS发起的高优先级，主要指定向导等操作 践行打断规则1
     */
    int TTS_TYPE_HIGH = 10003;
    /**
     * 广告播报TTS
     */
    int TTS_TYPE_AD_DOMAIN = 10005;
}
