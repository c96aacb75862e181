/*
 * Stand-in for the maker's cloud-storage (COS) SDK: the credentials a provider hands out.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();
}
