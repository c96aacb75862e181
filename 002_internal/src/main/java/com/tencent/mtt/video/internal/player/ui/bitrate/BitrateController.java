// SKELETON
package com.tencent.mtt.video.internal.player.ui.bitrate;

public class BitrateController {
}
