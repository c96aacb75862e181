package com.tencent.rmonitor.pagelaunch;

public class PageLaunchPlugin {
}
