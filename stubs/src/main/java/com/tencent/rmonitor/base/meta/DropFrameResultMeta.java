package com.tencent.rmonitor.base.meta;

/**
 * Stand-in for the maker's performance monitoring SDK: DropFrameResultMeta, the dropped-frame counts of one period.
 */
public class DropFrameResultMeta {
}
