// SKELETON
package com.tencent.mtt.video.browser.export.player;

public interface IVideoWebViewProxy {
}
