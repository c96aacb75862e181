package com.tencent.rmonitor.common.util;

/**
 * Stand-in for the maker's performance monitoring SDK: FileUtil, with the members the app calls.
 */
public class FileUtil {
}
