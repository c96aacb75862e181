package com.tencent.mtt.video.browser.export.player;

/**
 * The reader's music player as the host holds it.
 */
public interface IMusicPlayer {
}
