/*
 * Runnable posted to the worker thread after a successful logout; it requests login info again
 * through AccountManager's synchronized doRequestTaiAccountInfo with login type 0, the logout's
 * package and trigger source, and only logs a failure, since caching and notifications happen
 * inside that request.
 */
package com.tencent.taes.account;

import com.tencent.taes.account.bean.RequestResult;
import com.tencent.taes.remote.api.account.bean.LoginUser;

public class RefreshAccountTask implements Runnable{
    public final LogoutCallback logoutCallback;

    public RefreshAccountTask(LogoutCallback callback) {
        logoutCallback = callback;
    }

    @Override
    public void run() {
        RequestResult<LoginUser> result = logoutCallback.accountManager.doRequestTaiAccountInfo(logoutCallback.packageName, 0, null, logoutCallback.source);
        if (result.isFailed()) {
            AccountLog.errorWithThrowable("AccountManager", "refreshAccount getTaiAccountInfo error", result.getAccountException());
        }
    }

}
