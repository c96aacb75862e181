package com.tencent.mtt.video.browser.export.db;

/**
 * The video database as the host sees it.
 */
public interface IVideoDbHelper {
}
