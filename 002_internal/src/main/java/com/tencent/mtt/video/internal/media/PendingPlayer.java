package com.tencent.mtt.video.internal.media;

/**
 * A player waiting for the hardware decoder; it is reset when the decoder has to be freed.
 */
public interface PendingPlayer {
  void reset();
}
