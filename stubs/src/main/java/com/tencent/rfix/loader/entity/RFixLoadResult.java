/**
 * Stand-in for the maker's hot-patch SDK: RFixLoadResult, the outcome of loading the installed patch at start.
 */
package com.tencent.rfix.loader.entity;

public class RFixLoadResult {
}
