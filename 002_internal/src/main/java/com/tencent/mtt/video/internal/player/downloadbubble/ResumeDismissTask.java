// SKELETON
package com.tencent.mtt.video.internal.player.downloadbubble;

public class ResumeDismissTask {
}
