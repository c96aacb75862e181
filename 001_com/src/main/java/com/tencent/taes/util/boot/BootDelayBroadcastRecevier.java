package com.tencent.taes.util.boot;

public class BootDelayBroadcastRecevier {
}
