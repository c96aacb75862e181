// SKELETON
package com.tencent.mtt.video.internal.player.downloadbubble;

public interface BubbleListener {
}
