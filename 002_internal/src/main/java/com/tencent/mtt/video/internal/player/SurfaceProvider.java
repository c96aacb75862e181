// SKELETON
package com.tencent.mtt.video.internal.player;

public interface SurfaceProvider {
}
