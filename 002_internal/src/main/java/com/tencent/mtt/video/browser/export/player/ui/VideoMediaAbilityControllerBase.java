// SKELETON
package com.tencent.mtt.video.browser.export.player.ui;

public class VideoMediaAbilityControllerBase {
}
