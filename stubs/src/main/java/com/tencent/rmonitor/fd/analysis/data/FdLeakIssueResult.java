package com.tencent.rmonitor.fd.analysis.data;

/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakIssueResult, one fd leak that the analysis found.
 */
public class FdLeakIssueResult {
}
