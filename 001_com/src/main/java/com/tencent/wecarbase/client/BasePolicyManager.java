/*
 * Asks a remote policy service to judge requests of a given type for this app and routes the
 * service's later answers back to the caller. Each requestJudge sends the package name, the type
 * and one shared PolicyListener. The task id in the returned Response keys the caller's callback
 * in mCallbackList. When the service calls onNotify with a task id, the listener looks that id up
 * and calls the matching callback interface. Callbacks leave the table only through stopJudge or a
 * disconnect, which clears it.
 */
package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import com.tencent.wecarbase.policy.PolicyListener;
import com.tencent.wecarbase.policy.PolicyService;
import com.tencent.wecarbase.policy.Response;
import com.tencent.wecarbase.utils.LogUtils;

abstract class BasePolicyManager extends BaseManager {
    private static final String TAG = "BasePolicyManager";

    private PolicyService mPolicyService;

    /**
     * Package name sent with every request; it stays empty until init has run.
     */
    private String appName = "";

    /**
     * Maps task id to callback; every read and write locks on the array itself.
     */
    private SparseArray<IPolicyBaseCallback> mCallbackList = new SparseArray<>();

    /**
     * Constant switch for the [TSPerf] logs, which report the elapsed milliseconds of each remote
     * call.
     */
    private final static boolean DEBUG_PERF = true;

    private PolicyListener mPolicyListener = new PolicyListener.PolicyListenerStub() {
        @Override
        public boolean isConnect() {
            return true;
        }

        @Override
        public void onNotify(int taskId, int result, int type) throws RemoteException {
            LogUtils.d(TAG, "onNotify tid= " + taskId + " ret=" + result + " curType=" + type);
            IPolicyBaseCallback callback;
            synchronized (mCallbackList) {
                callback = mCallbackList.get(taskId);
            }
            // An unknown or removed task id yields null, which matches no branch, so the
            // notification is dropped. A found callback stays registered for later notifications
            // of the same task.
            if (callback instanceof IPolicyCallBack) {
                ((IPolicyCallBack) callback).onNotify(result);
            } else if (callback instanceof IPolicyCallback2) {
                ((IPolicyCallback2) callback).onNotify(taskId, result);
            } else if (callback instanceof IPolicyCallback3) {
                ((IPolicyCallback3) callback).onNotify(taskId, result, type);
            }
        }
    };

    BasePolicyManager(String action) {
            super(action);
        }

    @Override
    protected void onServiceConnectedOk(IBinder service) {
        mPolicyService = PolicyService.PolicyServiceStub.asInterface(service);
        LogUtils.fd(TAG, appName + " onServiceConnectOk: " + service.toString());
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        // Drops all outstanding callbacks, so notifications for earlier task ids are ignored after
        // a reconnect.
        mPolicyService = null;
        synchronized (mCallbackList) {
            mCallbackList.clear();
        }
        LogUtils.fd(TAG, appName + " onServiceDisconnect");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Assigned after super.init, which throws on a null context; unlike the base init, this
        // line runs on every call.
        appName = context.getPackageName();
    }

    /**
     * Returns null when not connected or when the remote call throws. The callback is registered
     * only when a Response comes back. The two overloads below differ only in callback type and
     * log text.
     */
    public Response requestJudge(int type, IPolicyCallBack callBack) {
        Response response = null;

        try {
            long startTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG, "requestJudge type=" + type + ", app=" + appName);
            if (mPolicyService != null) {
                response = mPolicyService.request(appName, type, mPolicyListener);
                if (response != null) {
                    synchronized (mCallbackList) {
                        mCallbackList.put(response.getTaskId(), callBack);
                    }
                    if (DEBUG_PERF)
                        Log.d(TAG, "[TSPerf] "
                                + "request id:" + response.getTaskId()
                                + " type:" + type
                                + " cost ~ " + (SystemClock.elapsedRealtime() - startTime));
                }
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "requestJudge failed:", e);
        }

        return response;
    }

    public Response requestJudge(int type, IPolicyCallback2 callBack) {
        Response response = null;

        try {
            long startTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG, "Request judge type=" + type + ", client=" + appName);
            if (mPolicyService != null) {
                response = mPolicyService.request(appName, type, mPolicyListener);
                if (response != null) {
                    synchronized (mCallbackList) {
                        mCallbackList.put(response.getTaskId(), callBack);
                    }
                    if (DEBUG_PERF)
                        Log.d(TAG, "[TSPerf] "
                                + "request2 id:" + response.getTaskId()
                                + " type:" + type
                                + " cost ~ " + (SystemClock.elapsedRealtime() - startTime));
                }
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "Request judge failed:", e);
        }
        return response;
    }

    public Response requestJudge(int type, IPolicyCallback3 callBack) {
        Response response = null;

        try {
            long startTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG, "Request judge type=" + type + ", client=" + appName);
            if (mPolicyService != null) {
                response = mPolicyService.request(appName, type, mPolicyListener);
                if (response != null) {
                    synchronized (mCallbackList) {
                        mCallbackList.put(response.getTaskId(), callBack);
                    }
                    if (DEBUG_PERF)
                        Log.d(TAG, "[TSPerf] "
                                + "request3 id:" + response.getTaskId()
                                + " type:" + type
                                + " cost ~ " + (SystemClock.elapsedRealtime() - startTime));
                }
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "Request judge failed:", e);
        }
        return response;
    }

    /**
     * The callback is removed in finally, so it is dropped even when not connected or when the
     * remote stop throws.
     */
    public void stopJudge(int resId) {
        try {
            long startTime = SystemClock.elapsedRealtime();
            if (mPolicyService != null) {
                mPolicyService.stop(resId);
            }
            if (DEBUG_PERF)
                Log.d(TAG, "[TSPerf] "
                        + "stop " + resId
                        + " cost ~ " + (SystemClock.elapsedRealtime() - startTime));
        } catch (RemoteException e) {
            LogUtils.e(TAG, "Stop judge failed: ", e);
        } finally {
            synchronized (mCallbackList) {
                mCallbackList.remove(resId);
            }
        }
    }

    @Override
    protected void dispose() {
    }

    /**
     * Returns "N/A" when not connected or when the remote call throws.
     */
    public String dumpState() {
        String state = "N/A";
        try {
            if (mPolicyService != null) {
                state = mPolicyService.dumpState();
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "dumpState failed:", e);
        }
        return state;
    }

}
