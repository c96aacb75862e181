package com.tencent.rmonitor.base.meta;

/**
 * Stand-in for the maker's performance monitoring SDK: DropFrameResultMeta, with the members the app calls.
 */
public class DropFrameResultMeta {
}
