package com.tencent.halley.common;

/**
 * Stand-in for the maker's download SDK: HalleyInitException, with the members the app calls.
 */
public class HalleyInitException {
}
