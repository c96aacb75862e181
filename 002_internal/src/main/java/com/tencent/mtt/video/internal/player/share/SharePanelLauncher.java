// SKELETON
package com.tencent.mtt.video.internal.player.share;

public class SharePanelLauncher {
}
