package com.tencent.rmonitor.fd.dump;

/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakDumpResult, with the members the app calls.
 */
public class FdLeakDumpResult {
}
