package com.tencent.cloudlog.module;

/**
 * Stand-in for the maker's cloud log SDK: ModuleName, the name of a module that reports logs.
 */
public class ModuleName {
}
