/*
 * Stand-in for the cloud log service (CLS) producer SDK: the HTTP method of a request.
 */
package com.tencentcloudapi.cls.android.producer.http.comm;

public enum HttpMethod {
    GET
}
