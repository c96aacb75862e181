package com.tencent.rmonitor.looper;

public class LooperMonitor {
}
