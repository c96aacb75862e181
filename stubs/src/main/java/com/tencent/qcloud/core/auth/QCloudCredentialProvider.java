/*
 * Stand-in for the maker's cloud-storage (COS) SDK: where a service gets its credentials.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {

    QCloudCredentials getCredentials();

    void refresh();
}
