package com.tencent.taiutils;

/**
 * Stand-in for the maker's utility SDK: StringUtils, with the members the app calls.
 */
public class StringUtils {
}
