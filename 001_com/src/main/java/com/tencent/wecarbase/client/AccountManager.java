/*
 * Keeps this process's copy of the car account. An SDK event listener, registered in init and
 * removed in destroy, replaces the account on registration or id change and attaches or detaches
 * its Wx account on bind and unbind. A session key and nonce stored through updateSessionKey take
 * priority over the account's own key. No config service exists in this process, so the config
 * requests are answered at once with an error code.
 */
package com.tencent.wecarbase.client;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarbase.AccountQueryCallback;
import com.tencent.wecarbase.ConfigCallback;
import com.tencent.wecarbase.WeCarBaseSDK;
import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarbase.utils.LogUtils;

/**
 * 进程内的车机账号状态: 由 SDK 的账号事件更新, 并保存会话密钥与 nonce
 */
public class AccountManager {
    private static final String TAG = AccountManager.class.getSimpleName();

    /**
     * Volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AccountManager mInstance;

    private WeCarAccount mWeCarAccount;
    private String mSessionKey;
    private long mNonce;

    /**
     * Overrides only four events; any other event goes to the base listener.
     */
    private final SimpleEventListener mAccountListener = new SimpleEventListener() {
        @Override
        public void onWeCarIdRegistered(WeCarAccount account) {
            mWeCarAccount = account;
        }

        @Override
        public void onWeCarIdChanged(WeCarAccount oldAccount, WeCarAccount newAccount) {
            mWeCarAccount = newAccount;
        }

        @Override
        public void onWXAccountBind(TxAccount account) {
            // The field is read once into a local, so the null check and the update act on the
            // same account even if another event replaces it in between.
            WeCarAccount weCarAccount = mWeCarAccount;
            if (weCarAccount != null) {
                weCarAccount.setWxAccount(account);
            }
        }

        @Override
        public void onWXAccountUnbind(TxAccount account) {
            removeBindAccount(TAG, account);
        }
    };

    public static AccountManager getInstance() {
        if (mInstance == null) {
            synchronized (AccountManager.class) {
                if (mInstance == null) {
                    mInstance = new AccountManager();
                }
            }
        }
        return mInstance;
    }

    private AccountManager() {
    }

    /**
     * The context is not used; account events reach this object only after this call.
     */
    public void init(Context context) {
        WeCarBaseSDK.getInstance().registerEventListener(mAccountListener);
    }

    public void destroy() {
        WeCarBaseSDK.getInstance().unregisterEventListener(mAccountListener);
    }

    public WeCarAccount getWeCarAccount() {
        return mWeCarAccount;
    }

    /**
     * Callback form for binder callers: it answers at once with the cached account, which may be
     * null. A null listener is ignored, and a remote failure is only logged.
     */
    public void getWeCarAccount(AccountQueryCallback.AccountListener listener) {
        if (listener == null) {
            return;
        }
        try {
            listener.onSuccess(mWeCarAccount);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "getWeCarAccount, error: " + e);
        }
    }

    /**
     * Clears the account, the key and the nonce, so getSessionKey returns null until a new account
     * or key arrives.
     */
    public void removeWeCarAccount() {
        mWeCarAccount = null;
        mSessionKey = null;
        mNonce = 0;
    }

    /**
     * 解绑推送: 当前绑定的微信账号与推送的 openid 相同时移除它
     */
    public void removeBindAccount(String tag, TxAccount account) {
        WeCarAccount weCarAccount = mWeCarAccount;
        if (weCarAccount == null || account == null || weCarAccount.getWxAccount() == null) {
            return;
        }
        // Matches by id only, and two null ids count as equal. For example, an unbind for id A
        // leaves a bound account with id B in place.
        if (TextUtils.equals(weCarAccount.getWxAccount().getId(), account.getId())) {
            LogUtils.d(tag, "removeBindAccount " + account.getId());
            weCarAccount.setWxAccount(null);
        }
    }

    public String getSessionKey() {
        // Until updateSessionKey stores a key, the account's own key is returned; once a key is
        // stored, that key is returned.
        if (mSessionKey == null && mWeCarAccount != null) {
            return mWeCarAccount.getSessionKey();
        }
        return mSessionKey;
    }

    public long getNonce() {
        return mNonce;
    }

    public void updateSessionKey(String sessionKey, long nonce) {
        mSessionKey = sessionKey;
        mNonce = nonce;
        // Also writes the key into the current account, so the fallback in getSessionKey returns
        // the same value.
        WeCarAccount weCarAccount = mWeCarAccount;
        if (weCarAccount != null) {
            weCarAccount.setSessionKey(sessionKey);
        }
    }

    /**
     * 产品配置由配置服务下发, 进程内没有配置服务, 请求以 ERROR_TAI_CONFIG 结束
     */
    public void getProductConfigByKey(String appName, String appVer, String keys, ConfigCallback callback) {
        LogUtils.d(TAG, "getProductConfigByKey " + appName + ", " + appVer + ", " + keys);
        answerNoService(callback);
    }

    public void getUserConfigByKey(String keys, ConfigCallback callback) {
        LogUtils.d(TAG, "getUserConfigByKey " + keys);
        answerNoService(callback);
    }

    public void setUserConfig(String key, String value, ConfigCallback callback) {
        LogUtils.d(TAG, "setUserConfig " + key);
        answerNoService(callback);
    }

    /**
     * Answers on the calling thread without any request. A null callback is skipped, and a binder
     * failure is logged.
     */
    private void answerNoService(ConfigCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            callback.onResult(TAIConfigManager.ERROR_TAI_CONFIG);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "config callback error: " + e);
        }
    }
}
