// SKELETON
package com.tencent.mtt.video.internal.cache;

public interface IWonderCacheManager {
}
