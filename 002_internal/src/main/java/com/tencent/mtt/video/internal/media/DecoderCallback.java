package com.tencent.mtt.video.internal.media;

/**
 * Receives the decoder instance built from a loaded plugin, or the error that stopped it.
 */
public interface DecoderCallback {
  void onInstanceCreated(Object instance, Throwable error, int errorCode, int extra);
}
