// SKELETON
package com.tencent.mtt.video.browser.export.db;

public interface IVideoDbHelper {
}
