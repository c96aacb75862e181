package com.tencent.mtt.video.browser.export.player;

/**
 * A player's episode list.
 */
public interface IH5VideoEpisoder {
}
