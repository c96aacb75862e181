/*
 * Request interceptor that sends HTTP Basic credentials before the server asks for them. It reads
 * the target auth state, the credentials provider and the target host from context attributes.
 * When no scheme has been chosen yet, it looks up credentials for the host name and port and, if
 * any are found, installs a BasicScheme with them, so the first request already carries
 * authorization instead of waiting for a 401 challenge.
 */
package com.tencent.wecarcommon.tools.network.http;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.HttpContext;

class PreemptiveAuthorizer implements HttpRequestInterceptor {
    public void process(org.apache.http.HttpRequest request, HttpContext context)
            throws HttpException, IOException {
        AuthState authState = (AuthState)context.getAttribute("http.auth.target-scope");
        CredentialsProvider credsProvider = (CredentialsProvider)context.getAttribute("http.auth.credentials-provider");
        HttpHost targetHost = (HttpHost)context.getAttribute("http.target_host");
        // A scheme that is already set is left untouched, and nothing changes when no credentials
        // match the host.
        if (authState.getAuthScheme() == null) {
            Credentials creds = credsProvider.getCredentials(new AuthScope(targetHost.getHostName(), targetHost.getPort()));
            if (creds != null) {
                authState.setAuthScheme(new BasicScheme());
                authState.setCredentials(creds);
            }
        }
    }
}
