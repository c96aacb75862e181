// SKELETON
package com.tencent.mtt.video.internal.player.feeds;

public class DownloadHintHelper {
}
