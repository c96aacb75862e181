package com.tencent.rfix.lib.verify;

/**
 * Stand-in for the maker's hot-patch SDK: AutoVerifyPatch, with the members the app calls.
 */
public class AutoVerifyPatch {
}
