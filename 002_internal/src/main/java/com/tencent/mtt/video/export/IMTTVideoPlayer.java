package com.tencent.mtt.video.export;

/**
 * A player as listed to the host.
 */
public interface IMTTVideoPlayer {
}
