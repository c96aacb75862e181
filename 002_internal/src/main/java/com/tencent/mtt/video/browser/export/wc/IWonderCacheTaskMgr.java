// SKELETON
package com.tencent.mtt.video.browser.export.wc;

public interface IWonderCacheTaskMgr {
}
