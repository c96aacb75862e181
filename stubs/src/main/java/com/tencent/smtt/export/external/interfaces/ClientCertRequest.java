package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the maker's X5 WebView SDK: ClientCertRequest, with the members the app calls.
 */
public class ClientCertRequest {
}
