// SKELETON
package com.tencent.mtt.video.internal.engine;

public class DeActivePlayerRunnable {
}
