// SKELETON
package com.tencent.mtt.video.internal.monitor;

public class CpuUsageSampler {
}
