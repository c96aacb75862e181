/*
 * Stand-in for the maker's cloud-storage (COS) SDK: credentials that are valid only for a while.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    boolean isValid();
}
