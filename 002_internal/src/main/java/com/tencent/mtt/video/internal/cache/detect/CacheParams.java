// SKELETON
package com.tencent.mtt.video.internal.cache.detect;

public interface CacheParams {
}
