/**
 * Stand-in for the maker's cloud log SDK: ModuleName, the name of a module that reports logs.
 */
package com.tencent.cloudlog.module;

public class ModuleName {
}
