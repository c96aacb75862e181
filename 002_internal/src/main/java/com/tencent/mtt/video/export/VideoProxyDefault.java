// SKELETON
package com.tencent.mtt.video.export;

public interface VideoProxyDefault {
}
