package com.tencent.rfix.lib.entity;

/**
 * Stand-in for the maker's hot-patch SDK: RFixPatchResult, with the members the app calls.
 */
public class RFixPatchResult {
}
