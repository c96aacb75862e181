package com.tencent.mtt.video.internal.player.danmu;

/**
 * The player the danmu layer runs on.
 */
public interface DanmuHost {
}
