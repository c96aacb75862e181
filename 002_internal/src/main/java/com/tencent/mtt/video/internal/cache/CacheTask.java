// SKELETON
package com.tencent.mtt.video.internal.cache;

public interface CacheTask {
}
