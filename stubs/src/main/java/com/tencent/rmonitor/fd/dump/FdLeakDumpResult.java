/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakDumpResult, what one dump of the open file descriptors found.
 */
package com.tencent.rmonitor.fd.dump;

public class FdLeakDumpResult {
}
