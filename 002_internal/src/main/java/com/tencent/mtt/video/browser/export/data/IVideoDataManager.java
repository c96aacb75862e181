// SKELETON
package com.tencent.mtt.video.browser.export.data;

public interface IVideoDataManager {
}
