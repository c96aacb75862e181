// SKELETON
package com.tencent.mtt.video.internal.player.feeds.view;

public interface FeedsView {
}
