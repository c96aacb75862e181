// SKELETON
package com.tencent.mtt.video.internal.cache.crypto;

public interface CipherParams {
}
