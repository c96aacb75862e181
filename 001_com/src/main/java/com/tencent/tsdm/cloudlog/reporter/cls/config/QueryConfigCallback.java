/*
 * Receives the outcome of a credential query as a status code plus the resulting configuration.
 */
package com.tencent.tsdm.cloudlog.reporter.cls.config;

public interface QueryConfigCallback {
    void onResult(int code, ConfigData config);
}
