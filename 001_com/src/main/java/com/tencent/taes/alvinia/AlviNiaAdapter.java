/*
 * Singleton that collects three prerequisites from asynchronous callbacks (the Push API, the
 * Account API and the device channel), then initializes AlviNiaManager once with the WeCar ID, the
 * channel, app info and a PushHelperImpl wired to both APIs. Each callback stores its result and
 * calls checkApisReady, which returns until all three are present. While the account has no WeCar
 * ID, checkApisReady reschedules itself through a main-looper Handler, at most 30 times, then
 * proceeds with an empty ID. After initialization, WeCar ID registrations and changes are
 * forwarded to AlviNiaManager.onMessage.
 */
package com.tencent.taes.alvinia;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.account.listener.IAccountClientEventListener;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.WeCarAppInfoUtils;

import net.melvirex.AlviNiaLog;
import net.melvirex.PushHelperImpl;

import app.alvinia.AlviNiaManager;

@Keep
public class AlviNiaAdapter {

    public static final String TAG = "AlviNiaAdapter";

    public final PushHelperImpl mPushHelper = new PushHelperImpl();
    public final AlviNiaManager mAlviNiaManager = new AlviNiaManager();

    /**
     * Milliseconds between retries; with MAX_RETRY_TIMES of 30 the wait for a WeCar ID lasts about
     * 300 s before initialization continues without one.
     */
    public final long RETRY_DELAY = 10000;
    public final int MAX_RETRY_TIMES = 30;
    /**
     * Counts scheduled retries and is never reset, so the 30-try limit covers the adapter's whole
     * lifetime.
     */
    public int mCurrentRetryCount = 0;

    public static final int MSG_RETRY_INIT = 1001;

    /**
     * Set once AlviNiaManager.init has run; from then on checkApisReady returns at once and
     * account events go to onMessage instead.
     */
    public boolean isElreVikManagerInited = false;

    // 获取小车当前频道
    public TAESDeviceInfoListener mDeviceInfoListener;

    // 获取定位API
    public ILocationApi mLocationApi = null;

    /**
     * Holder idiom: the instance is created on first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    public static class InstanceHolder {
        public static final AlviNiaAdapter instance = new AlviNiaAdapter();
    }

    public static AlviNiaAdapter getInstance() {
        return InstanceHolder.instance;
    }

    public volatile boolean inited = false;

    /**
     * Only registers the channel listener and starts the two API loads; it does not wait for them,
     * and inited is set even before either load reports back.
     */
    public synchronized void init() {
        if (inited) {
            return;
        }
        // 注册设备信息监听器,获取频道号
        TAESPalHelper.getInstance().registerDeviceInfoListener(mDeviceInfoListener);
        // 获取Push
        TAESFrameworkManager.getInstance().loadApi("Push", IPushExApi.class, null, new TAESLoadListener() {
            @Override
            public void onFail(int code, String message) {
                AlviNiaLog.LOG.e(TAG, "Push onFail:" + message);
            }

            @Override
            public void onSuccess(Object object) {
                IPushExApi api = (IPushExApi) object;
                AlviNiaLog.LOG.d(TAG, "PUSH onSuccess");
                // Whichever of Push, Account and channel arrives last is the one whose
                // checkApisReady call gets past the readiness test.
                mPushApi = api;
                checkApisReady();
            }
        });

        // 获取Account
        TAESFrameworkManager.getInstance().loadApi("Account", IAccountApi.class, null, new TAESLoadListener() {
            @Override
            public void onFail(int code, String message) {
                AlviNiaLog.LOG.e(TAG, "ACCOUNT onFail:" + message);
            }

            @Override
            public void onSuccess(Object object) {
                IAccountApi api = (IAccountApi) object;
                if (api == null) {
                    AlviNiaLog.LOG.e(TAG, "loadApi accountApi is null");
                    return;
                }
                AlviNiaLog.LOG.d(TAG, "ACCOUNT onSuccess");
                mAccountApi = api;
                // Registered before checkApisReady, so a WeCar ID registered while initialization
                // is still waiting triggers another readiness check through this listener.
                mAccountApi.registerAccountEventReceiverListener(mAccountClientEventListener);
                checkApisReady();
            }
        });
        inited = true;
    }

    // 获取Account
    public IAccountApi mAccountApi = null;

    // 获取Push
    public IPushExApi mPushApi = null;

    /**
     * Stays empty until onChannelGet, which maps a null channel to an empty string, so this is
     * never null.
     */
    public String mChannel = "";

    /**
     * Third readiness condition next to the two APIs; onChannelGetFail leaves it false, so
     * initialization keeps waiting.
     */
    public boolean mTeasInfoReady = false;


    /**
     * Its only message, MSG_RETRY_INIT, re-runs checkApisReady on the main thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RETRY_INIT) {
                checkApisReady();
            }
        }
    };

    private synchronized void checkApisReady() {
        if (isElreVikManagerInited) {
            return;
        }
        if (mAccountApi == null
                || mPushApi == null
                || !mTeasInfoReady) {
            return;
        }
        WeCarAccount weCarAccount = mAccountApi.getWeCarAccount();
        // Example: after the 30th retry mCurrentRetryCount is 30, this test fails, and
        // initialization continues with wecarId left empty if the account still has none.
        if (mCurrentRetryCount < MAX_RETRY_TIMES) {
            if (weCarAccount == null || TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                // The hasMessages guard keeps at most one retry queued, so calls from callbacks
                // during the wait do not use up the retry count.
                if (!mHandler.hasMessages(MSG_RETRY_INIT)) {
                    AlviNiaLog.LOG.d(TAG, "account is null or wecarid is empty, try later, "
                            + "current retry count = " + mCurrentRetryCount);
                    mCurrentRetryCount++;
                    mHandler.sendEmptyMessageDelayed(MSG_RETRY_INIT, RETRY_DELAY);
                }
                return;
            }
        }
        // A pending retry is dropped once init goes ahead, so it cannot call back in later. A late
        // call would return early anyway, because of the isElreVikManagerInited flag.
        if (mHandler.hasMessages(MSG_RETRY_INIT)) {
            mHandler.removeMessages(MSG_RETRY_INIT);
        }

        // Stays empty when the account or its WeCar ID is missing, which only happens here after
        // the retries are exhausted.
        String wecarId = "";
        if (weCarAccount != null && !TextUtils.isEmpty(weCarAccount.getWeCarId())) {
            wecarId = weCarAccount.getWeCarId();
            TxAccount txAccount = weCarAccount.getWxAccount();
            if (txAccount != null) {
                String openId = txAccount.getUserId();
            }
        }

        final String finalWecarId = wecarId;

        AlviNiaLog.LOG.d(TAG, "init wecarId = " + finalWecarId + " channel = " + mChannel);

        mPushHelper.setAccountApi(mAccountApi);
        mPushHelper.setPushApi(mPushApi);

        // Reached at most once, because isElreVikManagerInited is checked and set under the same
        // instance lock.
        mAlviNiaManager.init(ContextHolder.getContext(),
                finalWecarId,
                mChannel,
                WeCarAppInfoUtils.getRealPackageName(),
                WeCarAppInfoUtils.getRealVersionName(),
                WeCarAppInfoUtils.getVirtualPackageName(),
                WeCarAppInfoUtils.getVirtualVersionName(),
                WeCarAppInfoUtils.getIsSdk(),
                mPushHelper);

        // Set only after mAlviNiaManager.init returns, so later callbacks return early and
        // account events are forwarded as messages instead.
        isElreVikManagerInited = true;

        AlviNiaLog.LOG.d(TAG, "AlviNiaAdapter INIT END");
    }


    /**
     * Each handled event locks the adapter, so the flag check and the forward or readiness check
     * cannot interleave with checkApisReady.
     */
    public final IAccountClientEventListener mAccountClientEventListener = new IAccountClientEventListener() {
        @Override
        public void onWeCarIdRegistered(WeCarAccount weCarAccount) {
            synchronized (AlviNiaAdapter.this) {
                if (isElreVikManagerInited) {
                    if (weCarAccount != null && !TextUtils.isEmpty(weCarAccount.getWeCarId())) {
                        // Events without a WeCar ID are ignored once initialized; only a non-empty
                        // ID is forwarded.
                        mAlviNiaManager.onMessage(weCarAccount.getWeCarId());
                    }
                } else {
                    checkApisReady();
                }
            }
        }

        @Override
        public void onWeCarIdChanged(WeCarAccount oldWeCarAccount, WeCarAccount newWeCarAccount) {
            synchronized (AlviNiaAdapter.this) {
                if (isElreVikManagerInited) {
                    if (newWeCarAccount != null && !TextUtils.isEmpty(newWeCarAccount.getWeCarId())) {
                        mAlviNiaManager.onMessage(newWeCarAccount.getWeCarId());
                    }
                } else {
                    // Before initialization a changed ID may be the one checkApisReady is retrying
                    // for, so the check runs now instead of waiting for the next retry.
                    checkApisReady();
                }
            }
        }

        @Override
        public void onWXAccountBind(TxAccount txAccount) {
            // 不处理
        }

        @Override
        public void onWXAccountUnbind(TxAccount txAccount) {
            // 不处理
        }

        @Override
        public void onAuthChanged(boolean isAuth, String authMsg) {
            // 不处理
        }

        @Override
        public void onWXAccountUpdate(TxAccount oldAccount, TxAccount newAccount) {
            // 不处理
        }

        @Override
        public void onWXTicketUpdate(String oldTicket, String newTicket) {
            // 不处理
        }
    };


    {
        // Assigned in an instance initializer, which runs during construction, so the listener
        // exists before init registers it.
        mDeviceInfoListener = new TAESDeviceInfoListener() {

            @Override
            public void onChannelGet(String channel) {
                String deviceId = TAESPalHelper.getInstance().getDeviceId();
                if (deviceId == null) {
                    deviceId = "";
                }
                if (channel == null) {
                    channel = "";
                }
                AlviNiaLog.LOG.i(TAG, "onChannelGet channel " + channel + " deviceId = " + deviceId);
                // Channel and ready flag are written under the adapter lock; checkApisReady then
                // takes the lock itself.
                synchronized (AlviNiaAdapter.this) {
                    mChannel = channel;
                    mTeasInfoReady = true;
                }
                checkApisReady();
            }

            @Override
            public void onChannelGetFail(int errCode) {
                // Only logs; mTeasInfoReady stays false and nothing here retries the lookup, so
                // initialization does not proceed.
                AlviNiaLog.LOG.e(TAG, "onChannelGetFail errorCode " + errCode);
            }

            @Override
            public void onChannelAuthFail() {
                AlviNiaLog.LOG.e(TAG, "onChannelAuthFail!");
            }
        };
    }

}
