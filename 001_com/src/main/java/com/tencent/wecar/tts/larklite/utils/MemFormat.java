/*
 * Formats a byte count as megabytes with one decimal: 1572864 gives 1.5MB and null gives 0.0MB.
 */
package com.tencent.wecar.tts.larklite.utils;

import java.util.Locale;

public class MemFormat {

    /**
     * 字节数显示为 MB, 保留一位小数
     */
    public static String formatSize2StrMb(Long size) {
        long bytes = size == null ? 0 : size;
        return String.format(Locale.getDefault(), "%.1fMB", bytes / 1024F / 1024F);
    }
}
