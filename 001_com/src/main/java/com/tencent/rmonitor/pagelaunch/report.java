package com.tencent.rmonitor.pagelaunch;

public class report {
    public static int PageLaunchReporter;
}
