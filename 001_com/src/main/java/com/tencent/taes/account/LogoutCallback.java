/*
 * Handles the response to the logout request sent by AccountManager.tryLogout. A network error or
 * a not-ok answer goes to the client's onFailed, except LOGOUT_CAR_USER_NOT_LOGIN, which is turned
 * into success. On success it clears the cached WX user when it is the one logged out, announces
 * the unbind, posts a RefreshAccountTask to the worker thread and then calls onSuccess. Its public
 * fields are read by RefreshAccountTask.
 */
package com.tencent.taes.account;

import com.tencent.taes.account.bean.RequestTriggerSource;
import com.tencent.taes.account.error.AccountErrorCodes;
import com.tencent.taes.account.error.AccountException;
import com.tencent.taes.remote.api.account.bean.BaseModel;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.util.GsonUtils;

import org.jetbrains.annotations.NotNull;

public class LogoutCallback implements callback5.RefreshAccessCodeCallback<BaseModel> {

    public final AccountManager accountManager;
    public final String userId;
    public final String packageName;
    public final RequestTriggerSource source;
    public final callback5.BaseModelCallback<BaseModel> callback;

    public LogoutCallback(AccountManager manager, String userId, String packageName, RequestTriggerSource source, callback5.BaseModelCallback<BaseModel> callback) {
        this.accountManager = manager;
        this.userId = userId;
        this.packageName = packageName;
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(AccountException exception) {
        AccountLog.error("AccountManager", "tryLogout error code=" + exception.getErr() + ", msg=" + exception.getMessage());
        if (callback != null) {
            callback.onFailed(exception.getErr(), accountManager.buildErrorJsonString(exception));
        }
    }

    @Override
    public void onResult(@NotNull BaseModel response) {
        AccountException exception;
        AccountLog.error("AccountManager", "tryLogout response=" + GsonUtils.toJson(response));

        // 用户没有登陆时，按登出成功处理
        if (!response.isOk() && response.errorCode != AccountErrorCodes.LOGOUT_CAR_USER_NOT_LOGIN.err) {
            exception = new AccountException(response);
            if (callback != null) {
                callback.onFailed(response.errorCode, accountManager.buildErrorJsonString(exception));
            }

        } else {
            if (response.errorCode == AccountErrorCodes.LOGOUT_CAR_USER_NOT_LOGIN.err) {
                // The error code is rewritten to 0 so the client receives an ok response.
                response.setErrorCode(0);
            }
            AccountLog.error("AccountManager", "tryLogout " + "getTxAccountUserId()=" + accountManager.getTxAccountUserId() + ", userId=" + userId + ", mLoginUser=" + accountManager.mLoginUser);
            TxAccount cachedTxAccount = accountManager.mLoginUser != null ? accountManager.mLoginUser.toTxAccount(accountManager.getPackageName()) : null;
            // userId is non-empty because tryLogout rejects empty ids before sending; a different
            // cached user leaves the cache alone.
            boolean shouldUpdate = cachedTxAccount != null && userId.equals(cachedTxAccount.getUserId());

            if (shouldUpdate) {
                AccountLog.debug("AccountManager", "tryLogout " + " update all cache.");
                // Returns true only when the cached user matches; the unbind is announced only
                // after the cache is cleared.
                boolean removed = accountManager.removeTXAccountInner(cachedTxAccount);
                if (removed) {
                    accountManager.notifyWXUnBind(cachedTxAccount);
                }
            }
            //刷新缓存数据
            final RefreshAccountTask refreshAccountTask = new RefreshAccountTask(this);
            // Runs on the worker after the cache was cleared, so its diff starts with no old
            // account and does not report the same unbind again.
            accountManager.mWorkHandler.post(refreshAccountTask);

            if (callback != null) {
                callback.onSuccess(response);
            }
        }


    }
}
