package com.tencent.tai.pal.audio;

/**
 * Audio占位类
 */

public final class AudioPlaceholder {
}
