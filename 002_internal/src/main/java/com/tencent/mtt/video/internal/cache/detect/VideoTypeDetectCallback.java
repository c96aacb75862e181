package com.tencent.mtt.video.internal.cache.detect;

/**
 * Waits for the type of a video url; success shows as the cache task being created for the
 * owner.
 */
public interface VideoTypeDetectCallback {
  void onDetectTypeError(int errorCode, String errorDes);
}
