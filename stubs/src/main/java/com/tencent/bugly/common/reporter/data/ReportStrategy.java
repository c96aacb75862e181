package com.tencent.bugly.common.reporter.data;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: ReportStrategy, with the members the app calls.
 */
public class ReportStrategy {
    public static int UploadStrategy;
}
