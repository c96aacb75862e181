/*
 * Keeps an app's product and user configuration fetches behind one process-wide instance that
 * forwards requests to AccountManager. init must run first: it stores the context, app name,
 * version and change listener, registers a broadcast receiver and preloads both configuration
 * sets. Afterwards the receiver reloads configuration on network reconnects spaced more than ten
 * minutes apart, and forwards config-changed broadcasts to the listener. Each public getter or
 * setter returns early when init has not stored a context, so calls made before init do nothing
 * and invoke no callback.
 */
package com.tencent.wecarbase.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarbase.ConfigCallback;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.NetworkUtils;

import java.util.Date;

/**
 * Manager product configurations and user configurations.
 *
 *          <ul><li>preLoadConfig: called on init, and again when the network is connected
 *                 and more than ten minutes have passed since the previous network change.
 *          </li><li>getProductConfigByKey: get product configurations by key.
 *          </li><li>getUserConfigByKey: get user configurations by key.
 *          </li><li>setUserConfig: set a user configuration.
 *          </li></ul>
 */
public class TAIConfigManager {
    private static final String TAG = TAIConfigManager.class.getSimpleName();
    public static final String CONTEXT_NOT_INIT = "context is null, not inited ";

    /**
     * Name and version sent with every product configuration request; both must be non-empty or
     * product requests fail with ERROR_TAI_CONFIG.
     */
    private String mAppName;
    private String mAppVer;
    private Context mContext;

    /**
     * Wall-clock millis of the last connected network event; stays 0 until the first such event,
     * which therefore only records its time and never triggers a reload.
     */
    private long mLastNetworkChangedAction;

    // 产品下的配置
    public static final String PRODUCT_CFG_KEY_lastMileNav = "lastMileNav";
    public static final String PRODUCT_CFG_KEY_crowdSourcing = "crowdSourcing";
    // 用户下的配置
    public static final String USER_CFG_KEY_lastMileNav = "lastMileNav";

    /**
     * Passed to ConfigCallback.onResult when a product request cannot be sent because the app name
     * or version is empty.
     */
    public static final int ERROR_TAI_CONFIG = -1;
    /**
     * Registered alongside the connectivity action in init, so sending this broadcast makes the
     * receiver call the listener.
     */
    public static final String ACTION_TAI_CONFIG_CHANGED = "action_tai_config_changed";
    /**
     * May be null; the receiver checks before calling it.
     */
    private ITAIConfigChangedListener mConfigChangedListener;


    private TAIConfigManager() {
    }

    /**
     * Runs for both actions registered in init; disconnected connectivity events are ignored and
     * leave the timestamp unchanged.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {

                LogUtils.d(TAG, "receive CONNECTIVITY_ACTION preLoadConfig");
                if (NetworkUtils.isNetworkConnected(mContext)) {
                    Date curTime = new Date(System.currentTimeMillis());
                    // Example: last event at 1,000,000 ms and now 1,700,000 ms gives 700,000 ms,
                    // above 600,000, so config reloads; at 1,500,000 ms the delta 500,000 only
                    // updates the timestamp.
                    long timeDelta = curTime.getTime() - mLastNetworkChangedAction;
                    if (mLastNetworkChangedAction != 0 && timeDelta > 600*1000 ) {
                        mLastNetworkChangedAction = curTime.getTime();
                        preLoadConfig();
                    } else {
                        LogUtils.d(TAG, "network event time is too short, interval: " + timeDelta);
                        // The timestamp is refreshed in both branches, so events arriving less
                        // than ten minutes apart keep deferring a reload.
                        mLastNetworkChangedAction = curTime.getTime();
                    }
                }
            } else if (ACTION_TAI_CONFIG_CHANGED.equals(action)) {
                LogUtils.d(TAG, "receive ACTION_TAI_CONFIG_CHANGED onTAIConfigChangedEvent");
                if (null != mConfigChangedListener) {
                    mConfigChangedListener.onTAIConfigChangedEvent();
                }
            }
        }
    };

    /**
     * The holder class creates the instance on first getInstance call, with thread safety given by
     * JVM class initialization.
     */
    private static class SingletonHolder {
        private static final TAIConfigManager INSTANCE = new TAIConfigManager();
    }

    public static final TAIConfigManager getInstance() {
        return TAIConfigManager.SingletonHolder.INSTANCE;
    }

    /**
     * Initiate manager. Must to be called before using.
     *
     * @param ctx
     * @param appName
     * @param appVer
     */
    public void init(Context ctx, String appName, String appVer, ITAIConfigChangedListener listener) {
        this.mContext = ctx;
        this.mAppName = appName;
        this.mAppVer = appVer;
        this.mConfigChangedListener = listener;

        IntentFilter networkReceiverfilter = new IntentFilter();
        networkReceiverfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiverfilter.addAction(ACTION_TAI_CONFIG_CHANGED);
        // High priority lets this receiver run early among ordered broadcast receivers for these
        // actions.
        networkReceiverfilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mContext.registerReceiver(mNetworkReceiver, networkReceiverfilter);

        LogUtils.d(TAG, "init preLoadConfig");
        // init, preLoad config
        preLoadConfig();
    }

    /**
     * UnInitiate manager.
     */
    public void unInit() {
        try {
            if (mNetworkReceiver != null) {
                // unregisterReceiver throws if the receiver is not registered, for example when
                // unInit runs twice or without init; the catch turns that into a log line.
                // mContext is kept, so getters still work afterwards.
                mContext.unregisterReceiver(mNetworkReceiver);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "unInit error:" + e.getMessage());
        }
    }

    /**
     * Pre get the product and user configurations.
     */
    protected void preLoadConfig() {
        LogUtils.d(TAG, "enter preLoadConfig");
        // Both requests pass null keys and null callbacks; what that fetches is decided by
        // AccountManager.
        getProductConfigByKey(null, null);
        getUserConfigByKey(null, null);
    }

    /**
     * Get product configurations by given keys.
     *
     * @param keys             configuration key
     * @param productCallback
     */
    public void getProductConfigByKey(String keys, ConfigCallback productCallback) {
        // Returns without calling productCallback, so a caller waiting on it gets no result before
        // init.
        if (null == mContext) {
            LogUtils.fe(TAG, CONTEXT_NOT_INIT);
            return;
        }
        if (TextUtils.isEmpty(mAppName) || TextUtils.isEmpty(mAppVer)) {
            LogUtils.fe(TAG, "appname or appver is null");
            if (productCallback != null) {
                try {
                    // The RemoteException comes from the callback's own signature; it is logged
                    // and the request ends.
                    productCallback.onResult(ERROR_TAI_CONFIG);
                } catch (RemoteException e) {
                    LogUtils.fe(TAG, "getProductConfigByKey, error: " + e.toString());
                }
            }
            return;
        }

        AccountManager.getInstance().getProductConfigByKey(mAppName, mAppVer, keys, productCallback);
    }

    /**
     * Get user configurations by given keys.
     *
     * @param keys
     * @param userCallback
     */
    public void getUserConfigByKey(String keys, ConfigCallback userCallback) {
        if (null == mContext) {
            LogUtils.fe(TAG, CONTEXT_NOT_INIT);
            return;
        }
        AccountManager.getInstance().getUserConfigByKey(keys, userCallback);
    }

    /**
     * Set user configs.
     *
     * @param key
     * @param value
     * @param userCallback
     */
    public void setUserConfig(String key, String value, ConfigCallback userCallback) {
        if (null == mContext) {
            LogUtils.fe(TAG, CONTEXT_NOT_INIT);
            return;
        }
        AccountManager.getInstance().setUserConfig(key, value, userCallback);
    }

    /**
     * TAI Config changed event callback
     *
     */
    public interface ITAIConfigChangedListener {
        /**
         * TAI Config changed event
         */
        void onTAIConfigChangedEvent();
    }
}
