package com.tencent.rmonitor.metrics.looper;

public class DropFrameMonitor {
}
