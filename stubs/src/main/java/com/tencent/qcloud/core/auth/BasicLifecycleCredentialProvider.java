/*
 * Stand-in for the maker's cloud-storage (COS) SDK: a provider that keeps the last credentials and
 * fetches new ones, through the subclass, once they are missing or expired. A failed fetch leaves
 * no credentials.
 */
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {

    private QCloudLifecycleCredentials lifecycleCredentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;

    @Override
    public synchronized QCloudCredentials getCredentials() {
        if (lifecycleCredentials == null || !lifecycleCredentials.isValid()) {
            refresh();
        }
        return lifecycleCredentials;
    }

    @Override
    public synchronized void refresh() {
        try {
            lifecycleCredentials = fetchNewCredentials();
        } catch (QCloudClientException e) {
            lifecycleCredentials = null;
        }
    }
}
