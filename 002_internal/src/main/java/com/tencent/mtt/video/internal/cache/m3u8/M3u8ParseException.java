// SKELETON
package com.tencent.mtt.video.internal.cache.m3u8;

public interface M3u8ParseException {
}
