/**
 * Stand-in for the maker's X5 WebView SDK: ClientCertRequest, a server's request for a client certificate.
 */
package com.tencent.smtt.export.external.interfaces;

public interface ClientCertRequest {
    void ignore();

    void cancel();
}
