package com.tencent.bugly.common.utils;

/**
 * Stand-in for the maker's crash and performance monitoring SDK: AndroidVersion, with the members the app calls.
 */
public class AndroidVersion {
}
