package com.tencent.rfix.loader.entity;

/**
 * Stand-in for the maker's hot-patch SDK: RFixLoadResult, the outcome of loading the installed patch at start.
 */
public class RFixLoadResult {
}
