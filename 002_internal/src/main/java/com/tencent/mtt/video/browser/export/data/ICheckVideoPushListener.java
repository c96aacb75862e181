package com.tencent.mtt.video.browser.export.data;

/**
 * Waits for the check for updated followed videos.
 */
public interface ICheckVideoPushListener {
}
