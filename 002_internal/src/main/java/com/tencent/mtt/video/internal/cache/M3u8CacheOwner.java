// SKELETON
package com.tencent.mtt.video.internal.cache;

public interface M3u8CacheOwner {
}
