package com.tencent.cloudlog.module;

/**
 * Stand-in for the maker's cloud log SDK: ModuleName, with the members the app calls.
 */
public class ModuleName {
}
