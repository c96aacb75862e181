// SKELETON
package com.tencent.mtt.video.internal.player.ui.panel;

public class VideoCompactLoadingView {
}
