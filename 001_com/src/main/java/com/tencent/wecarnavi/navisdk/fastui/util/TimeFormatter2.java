/*
 * Turns seconds into display text by passing them to StringUtils.formatDuration with the ZH unit
 * language; every formatting rule lives there.
 */
package com.tencent.wecarnavi.navisdk.fastui.util;

import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;

/**
 * 剩余时间格式化：秒 -> "9小时28分"
 */
public final class TimeFormatter2 {

    private TimeFormatter2() {
    }

    public static String formatTime(int seconds) {
        return StringUtils.formatDuration(seconds, StringUtils.UnitLangEnum.ZH);
    }
}
