/**
 * Stand-in for the maker's remote config and resource hub SDK: ResHubDefaultReportImpl, with the members the app calls.
 */
package com.tencent.rdelivery.reshub.report;

public class ResHubDefaultReportImpl {
}
