/*
 * Tracks the wecar id and user id and hands them to waiting callbacks. init loads cached ids from
 * shared preferences, registers with ActivateManager and applies any cached id at once.
 * initAccountData reads the account from the TAES Account component, saving and applying what it
 * finds, or listens for a registration or change event when no id exists yet. applyWeCarId stores
 * the ids; before ActivateManager is ready it forwards them there, afterwards it posts delivery of
 * a UserInfo to the queued requestUserInfo callbacks on the UI thread.
 */
package com.tencent.navipartner.taes;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class WeCarIdManager {

    /**
     * Volatile so a write on one thread is seen by readers on others; the getters turn null into
     * an empty string.
     */
    private volatile String wecarId;
    private volatile String userId;
    private volatile boolean initialized = false;

    private UIHandler uiHandler = new UIHandler();

    public String getUserId() {
        return userId != null ? userId : "";
    }

    /**
     * Callbacks waiting for UserInfo; the list itself is the lock for adding and draining, and
     * each callback is removed once notified.
     */
    private volatile List<IResultCallback<UserInfo>> callbacks = new ArrayList<>();

    public void requestUserInfo(IResultCallback<UserInfo> callback) {
        synchronized (callbacks) {
            if (callback == null) {
                return;
            }
            // A callback already waiting is not added again, so it still gets one answer.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
            // With an id known and activation ready, delivery happens at once on the caller's
            // thread while the lock is held; otherwise the callback waits for applyWeCarId.
            if (!TextUtils.isEmpty(wecarId) && ActivateManager.getInstance().isReady()) {
                notifyCallbacks();
            }
        }
    }

    private static class InstanceHolder {

        static WeCarIdManager instance = new WeCarIdManager();
    }

    public static WeCarIdManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * An empty string is returned until ActivateManager is ready, even if an id is already held.
     */
    public String getLoggedInWecarId() {
        if (!ActivateManager.getInstance().isReady()) {
            return "";
        }
        return wecarId != null ? wecarId : "";
    }

    long initTime;

    public void init() {
        // Repeat calls return at once because the flag is set before anything is loaded.
        if (initialized) {
            return;
        }
        initTime = System.currentTimeMillis();
        initialized = true;
        // Values saved by saveWeCarAccount, defaulting to an empty string when nothing was saved.
        wecarId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_wecar_id", String.class, "");
        userId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_user_id", String.class, "");
        ActivateManager.getInstance().init(activateStatusListener);
        // A cached id is applied right away, reaching ActivateManager or waiting callbacks without
        // waiting for the account component.
        if (!TextUtils.isEmpty(wecarId)) {
            applyWeCarId(wecarId, userId);
            TLog.d("WeCarIdManager", "init: " + "mWecarId: " + wecarId + "; " + "mUserId: " + userId);
        }
        TLog.d("WeCarIdManager", "WeCarIdManager.init cost: " + (System.currentTimeMillis() - initTime));
    }

    private IAccountApi accountApi;

    ActivateManager.ActivateCallback activateStatusListener = new ActivateManager.ActivateCallback() {
        @Override
        public void onActivateChanged(boolean isActivated, String wecarId, String userId) {
            TLog.e("WeCarIdManager", "onActivateStatusChanged isActivated = " + isActivated);
            // The id already held wins over the reported one, while userId always comes from the
            // report. Example: held id empty and reported "b" applies "b"; held "a" and reported
            // "b" applies "a" with the reported userId.
            if (isActivated
                    && (!TextUtils.isEmpty(WeCarIdManager.this.wecarId) || !TextUtils.isEmpty(wecarId))) {
                applyWeCarId(!TextUtils.isEmpty(WeCarIdManager.this.wecarId) ? WeCarIdManager.this.wecarId : wecarId, userId);
            }
        }
    };


    /**
     * Each listener unregisters itself after its first result, so every retry registers a fresh
     * one.
     */
    private void waitForAccountComponent() {
        TLog.e("WeCarIdManager", "initAccountCompLoad begin");
        TAESFrameworkManager.getInstance().registerCompLoadListener("Account",
                new TAESCommonListener() {
                    @Override
                    public void onSuccess() {
                        TLog.d("WeCarIdManager", "initAccountCompLoad onSuccess");
                        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", this);
                        initAccountData();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        TLog.e("WeCarIdManager", "initAccountCompLoad.onFail: " + errorCode + " " + errorMessage);
                        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", this);
                        // On failure the wait restarts after 1000 ms, repeating until the
                        // component loads.
                        scheduleAccountLoad();
                    }
                });
    }

    private void scheduleAccountLoad() {
        ThreadPool.runUITaskDelay(() -> {
            waitForAccountComponent();
        }, 1000);

    }

    /**
     * On a usable API the ids are saved and applied or awaited through events; if the API lookup
     * fails it goes back to waiting for the component.
     */
    public void initAccountData() {
        TLog.e("WeCarIdManager", "initAccountData begin");
        initTime = System.currentTimeMillis();
        APIResult api =
                TAESFrameworkManager.getInstance().getApi("Account",
                        IAccountApi.class, null);
        TLog.d(
                "WeCarIdManager",
                "initAccountData: " + "APIResult: api.code: " + api.code + "; " + "api.data: " +
                        api.data);
        // Both a success code and non-null data are required before the cast to IAccountApi.
        if (api.isSuccess() && api.data != null) {
            accountApi = (IAccountApi) api.data;
            WeCarAccount weCarAccount = accountApi.getWeCarAccount();
            // With no account or an empty id nothing is applied now; the ids arrive through the
            // event listener instead.
            if (weCarAccount == null || TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                TLog.e("WeCarIdManager", "initAccountData wecarid empty, will initAccountWecarId");
                initAccountWecarId();
            } else {
                TLog.d("WeCarIdManager", "initAccountData will call onGetWeCarId");
                String wecarId = weCarAccount.getWeCarId();
                String userId = weCarAccount.getWxAccount() != null ?
                        weCarAccount.getWxAccount().getUserId() :
                        null;
                saveWeCarAccount(wecarId, userId);
                applyWeCarId(wecarId, userId);
            }
        } else {
            TLog.e("WeCarIdManager", "initAccountData: " + "getApi Err!");
            waitForAccountComponent();
        }
        TLog.d("WeCarIdManager", "WeCarIdManager.initAccountData: " + (System.currentTimeMillis() - initTime));
    }

    /**
     * Relies on accountApi, which initAccountData sets before calling here.
     */
    private void initAccountWecarId() {
        TLog.e("WeCarIdManager", "initAccountWecarId");
        accountApi.registerAccountEventReceiverListener(new IAccountClientEventListener() {
            @Override
            public void onWXAccountBind(TxAccount txAccount) {
            }

            @Override
            public void onWXAccountUnbind(TxAccount txAccount) {
            }

            @Override
            public void onWXAccountUpdate(TxAccount txAccount, TxAccount txAccount1) {
            }

            @Override
            public void onWeCarIdChanged(WeCarAccount oldWecarAccount, WeCarAccount newWecarAccount) {
                TLog.d("WeCarIdManager", "initAccountWecarId onWeCarIdChanged oldWecarAccount=" + oldWecarAccount +
                        ", newWecarAccount=" + newWecarAccount);
                // The listener removes itself on the first id event, so only one change or
                // registration is acted on.
                accountApi.unregisterAccountEventReceiverListener(this);
                if (newWecarAccount == null) {
                    TLog.e("WeCarIdManager", "onWeCarIdChanged newWecarAccount is null");
                    // A null account clears both ids, and waiting callbacks later receive a
                    // UserInfo holding nulls.
                    applyWeCarId(null, null);
                } else {
                    String wecarId = newWecarAccount.getWeCarId();
                    String userId = newWecarAccount.getWxAccount() != null ?
                            newWecarAccount.getWxAccount().getUserId() :
                            null;
                    saveWeCarAccount(wecarId, userId);
                    applyWeCarId(wecarId, userId);
                }
            }

            @Override
            public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
                TLog.d("WeCarIdManager", "initAccountWecarId onWeCarIdRegistered weCarAccount=" + weCarAccount);
                accountApi.unregisterAccountEventReceiverListener(this);
                if (weCarAccount == null) {
                    TLog.e("WeCarIdManager", "onWeCarIdRegistered weCarAccount is null");
                    applyWeCarId(null, null);
                } else {
                    String wecarId = weCarAccount.getWeCarId();
                    String userId =
                            weCarAccount.getWxAccount() != null ? weCarAccount.getWxAccount().getUserId() : null;
                    saveWeCarAccount(wecarId, userId);
                    applyWeCarId(wecarId, userId);
                }
            }

            @Override
            public void onAuthChanged(boolean auth, String wecarToken) {
            }

            @Override
            public void onWXTicketUpdate(String wecarToken, String weToken) {
            }
        });
    }

    /**
     * Both fields are overwritten even with null, replacing values loaded from preferences; saving
     * is left to saveWeCarAccount.
     */
    private void applyWeCarId(@Nullable String wecarId, @Nullable String userId) {
        TLog.d("WeCarIdManager", "onWeCarIdRegistered wecarId=" + wecarId + ", userId=" + userId);
        this.wecarId = wecarId;
        this.userId = userId;

        // Before activation is ready the ids go to ActivateManager and callbacks keep waiting;
        // afterwards they are notified on the UI thread.
        if (!ActivateManager.getInstance().isReady()) {
            ActivateManager.getInstance().updateWecarId(wecarId, userId);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyCallbacks();
                }
            });
        }
    }

    /**
     * Copies and clears callbacks under the lock used by requestUserInfo, then iterates the copy.
     * Every callback receives the same UserInfo instance.
     */
    private void notifyCallbacks() {
        if (callbacks != null) {
            // The info is built before the lock, from the ids as read at that moment.
            UserInfo info = new UserInfo();
            info.setWecarId(wecarId);
            info.setUserId(userId);
            List<IResultCallback<UserInfo>> pending;
            synchronized (callbacks) {
                pending = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (IResultCallback<UserInfo> resultCallback : pending) {
                resultCallback.onSuccess(info);
            }
        }
    }

    /**
     * Writes under the keys init reads, so the next init starts from these values; null values are
     * passed as given.
     */
    private void saveWeCarAccount(String wecarId, String userId) {
        TLog.d("WeCarIdManager", "updateWeCarAccount: " + "wecarId: " + wecarId + "; " + "userId: " + userId);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_account_wecar_id", wecarId);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_account_user_id", userId);
    }
}
