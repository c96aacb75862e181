/**
 * Stand-in for the maker's remote config and resource hub SDK: ResHubDefaultDownloadImpl, with the members the app calls.
 */
package com.tencent.rdelivery.reshub.net;

public class ResHubDefaultDownloadImpl {
}
