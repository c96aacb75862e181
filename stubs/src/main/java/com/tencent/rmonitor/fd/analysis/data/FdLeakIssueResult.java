package com.tencent.rmonitor.fd.analysis.data;

/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakIssueResult, with the members the app calls.
 */
public class FdLeakIssueResult {
}
