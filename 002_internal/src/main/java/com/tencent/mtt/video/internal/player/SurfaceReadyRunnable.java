// SKELETON
package com.tencent.mtt.video.internal.player;

public class SurfaceReadyRunnable {
}
