package com.tencent.rmonitor.looper;

public class WorkThreadMonitor {
}
