// SKELETON
package com.tencent.mtt.video.internal.cache.m3u8;

public class M3u8Playlist {
}
