/**
 * Stand-in for the maker's performance monitoring SDK: DropFrameResultMeta, the dropped-frame counts of one period.
 */
package com.tencent.rmonitor.base.meta;

public class DropFrameResultMeta {
}
