package com.tencent.smtt.export.external.interfaces;

/**
 * Stand-in for the maker's X5 WebView SDK: ClientCertRequest, a server's request for a client certificate.
 */
public interface ClientCertRequest {
    void ignore();

    void cancel();
}
