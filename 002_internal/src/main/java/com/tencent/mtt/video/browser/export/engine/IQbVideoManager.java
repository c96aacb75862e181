package com.tencent.mtt.video.browser.export.engine;

/**
 * The video engine as the browser holds it.
 */
public interface IQbVideoManager {
}
