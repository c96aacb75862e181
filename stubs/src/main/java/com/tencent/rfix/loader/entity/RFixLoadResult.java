package com.tencent.rfix.loader.entity;

/**
 * Stand-in for the maker's hot-patch SDK: RFixLoadResult, with the members the app calls.
 */
public class RFixLoadResult {
}
