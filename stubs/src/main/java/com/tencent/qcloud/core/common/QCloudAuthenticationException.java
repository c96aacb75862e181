/*
 * Stand-in for the maker's cloud-storage (COS) SDK: the error reported when no credential can be
 * had for signing.
 */
package com.tencent.qcloud.core.common;

public class QCloudAuthenticationException extends QCloudClientException {

    public QCloudAuthenticationException(String message) {
        super(message);
    }
}
