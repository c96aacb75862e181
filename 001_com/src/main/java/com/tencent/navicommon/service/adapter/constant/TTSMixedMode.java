/*
 * Integer codes for how navigation speech mixes with media audio, numbered from 3 to 5.
 */
package com.tencent.navicommon.service.adapter.constant;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface TTSMixedMode {

    /**
     * 混音情况下压低媒体音量，导航音量保持不变
     */
    int MIXED_MODE_SUPRESS = 3;

    /**
     * 媒体音量和导航音量都静音
     */
    int MIXED_MODE_MUTE = 4;

    /**
     * 混音情况下压低媒体音量，压高导航音量
     */
    int MIXED_MODE_MIXING = 5;

}
