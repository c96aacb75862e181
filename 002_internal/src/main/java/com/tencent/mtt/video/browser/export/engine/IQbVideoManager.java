// SKELETON
package com.tencent.mtt.video.browser.export.engine;

public interface IQbVideoManager {
}
