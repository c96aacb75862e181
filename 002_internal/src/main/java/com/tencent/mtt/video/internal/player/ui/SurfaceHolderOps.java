// SKELETON
package com.tencent.mtt.video.internal.player.ui;

public interface SurfaceHolderOps {
}
