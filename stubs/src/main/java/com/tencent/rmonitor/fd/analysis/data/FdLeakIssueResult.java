/**
 * Stand-in for the maker's performance monitoring SDK: FdLeakIssueResult, one fd leak that the analysis found.
 */
package com.tencent.rmonitor.fd.analysis.data;

public class FdLeakIssueResult {
}
