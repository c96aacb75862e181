/*
 * Implements the ITraceReportService binder by forwarding each call to the TraceRecorder
 * singleton. The constructor asks TAESFrameworkManager for the Location, Account, InfoDispatcher
 * and Push APIs. The load callbacks hand each API to TraceRecorder, except the account API, which
 * is kept here. A low-priority task waits up to 10 seconds for three of those loads;
 * autoStartTraceReportDelay then checks config and privacy and may schedule startTraceReport 30
 * seconds later.
 */
package com.tencent.taes.tracereport.server;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESLoadListener;
import com.tencent.taes.privacy.PrivacyAttrManager;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.infodispatcher.IInfoDispatchApi;
import com.tencent.taes.remote.api.location.ILocationApi;
import com.tencent.taes.remote.api.location.bean.LocationBean;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.tracereport.ITraceReportService;
import com.tencent.taes.tracereport.TraceReportLog;
import com.tencent.taes.tracereport.trace.AccountInfoProvider;
import com.tencent.taes.tracereport.trace.TraceRecorder;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.config.TaesServiceParamsHelper;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceReportBinder extends ITraceReportService.Stub {

    private static final String TAG = "TraceReportBinder";

    /**
     * Set only from the Account load callback and null until then; every getter of
     * mNormalAccountInfo checks for that.
     */
    private IAccountApi mAccountManager;

    /**
     * Passed to TraceRecorder.init. Each getter queries the account API afresh, so the values
     * follow the current account and return null or -1 while no account API is loaded.
     */
    private AccountInfoProvider mNormalAccountInfo = new AccountInfoProvider() {
        @Override
        public long getTimestamp() {
            return mAccountManager != null ? mAccountManager.getNonce() : -1;
        }

        @Override
        public String getChannel() {
            if (mAccountManager != null) {
                WeCarAccount weCarAccount = mAccountManager.getWeCarAccount();
                return weCarAccount != null ? weCarAccount.getChannel() : null;
            }
            return null;
        }

        @Override
        public String getUserId() {
            if (mAccountManager != null) {
                WeCarAccount weCarAccount = mAccountManager.getWeCarAccount();
                if (weCarAccount != null) {
                    TxAccount txAccount = weCarAccount.getWxAccount();
                    return txAccount != null ? txAccount.getUserId() : null;
                }
            }
            return null;
        }

        @Override
        public String getWecarId() {
            if (mAccountManager != null) {
                WeCarAccount weCarAccount = mAccountManager.getWeCarAccount();
                return weCarAccount != null ? weCarAccount.getWeCarId() : null;
            }
            return null;
        }
    };


    public TraceReportBinder() {

        // Counts Location, Account and Push; the InfoDispatcher callback never counts down, so its
        // load is not awaited.
        int loadSize = 3;
        CountDownLatch asyncLatch = new CountDownLatch(loadSize);

        TAESFrameworkManager.getInstance().loadApi("Location", ILocationApi.class, null, new TAESLoadListener<ILocationApi>() {
            @Override
            public void onSuccess(ILocationApi data) throws Exception {
                TraceReportLog.debug(TAG, "Location onSuccess");
                setLocationManager(data);
                asyncLatch.countDown();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures do not count down, so a single failed load makes the waiting task go on
                // only after the full 10-second timeout.
                TraceReportLog.errorFlagged(TAG, "Location onFail:" + errMsg, "TAES_TRACE_REPORT", true);
            }
        });

        TAESFrameworkManager.getInstance().loadApi("Account", IAccountApi.class, null, new TAESLoadListener<IAccountApi>() {
            @Override
            public void onSuccess(IAccountApi data) throws Exception {
                TraceReportLog.debug(TAG, "ACCOUNT onSuccess");
                setAccountManager(data);
                asyncLatch.countDown();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TraceReportLog.error(TAG, "Account onFail:" + errMsg);
            }
        });

        TAESFrameworkManager.getInstance().loadApi("InfoDispatcher", IInfoDispatchApi.class, null, new TAESLoadListener<IInfoDispatchApi>() {
            @Override
            public void onSuccess(IInfoDispatchApi data) throws Exception {
                TraceReportLog.debug(TAG, "INFO_DISPATCHER onSuccess");
                setInfoDispatchManager(data);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TraceReportLog.errorFlagged(TAG, "InfoDispatch onFail:" + errMsg, "TAES_TRACE_REPORT", true);
            }
        });

        TAESFrameworkManager.getInstance().loadApi("Push", IPushExApi.class, null, new TAESLoadListener<IPushExApi>() {
            @Override
            public void onSuccess(IPushExApi data) throws Exception {
                TraceReportLog.debug(TAG, "PUSH onSuccess");
                setPushManager(data);
                asyncLatch.countDown();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                TraceReportLog.errorFlagged(TAG, "Push onFail:" + errMsg, "TAES_TRACE_REPORT", true);

            }
        });

        ThreadPool.runLowPriorityTask(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result of await is ignored: auto-start is tried after all three loads or
                    // after 10 seconds, whichever comes first, even if the account API is still
                    // missing.
                    asyncLatch.await(10, TimeUnit.SECONDS);
                    autoStartTraceReportDelay();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void autoStartTraceReportDelay() {
        // An empty parameter map means no config, which leaves auto-start on.
        Map<String, String> taesParams = TaesServiceParamsHelper.readTaesServiceParams("TraceReport");
        if (taesParams.size() != 0) {
            //判断是否需要自启
            String value = taesParams.get("autoReport");
            // Only a non-empty value that is not true, ignoring case, disables auto-start: "false"
            // or "no" return here, while "true", "TRUE", an empty string or a missing key
            // continue.
            if (!TextUtils.isEmpty(value) && !Boolean.parseBoolean(value)) {
                return;
            }
        }
        //用户不同意隐私时也允许自动上报，或者已同意隐私
        boolean pass = PrivacyAttrManager.getInstance().isAutoTraceReportSDKUserDisagreePrivacy()
                || PrivacyAttrManager.getInstance().isAcceptPrivacy();
        // If neither privacy condition holds, nothing is scheduled and reporting waits for an
        // explicit startTraceReport call.
        if (pass) {
            ThreadPool.runHighTaskDelay(new Runnable() {
                @Override
                public void run() {
                    try {
                        startTraceReport();
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }

                }
            }, 30000);
        }
    }

    /**
     * Called from the Account load callback, which also counts down the latch.
     */
    public void setAccountManager(IAccountApi accountManager) {
        mAccountManager = accountManager;
    }

    /**
     * The context goes straight to TraceRecorder; this binder keeps no copy.
     */
    public void setContext(Context context) {
        TraceRecorder.getInstance().setContext(context);
    }

    @Override
    public void setCustomDestInfo(String destInfo) throws RemoteException {
        // A null destination clears the mock destination, while invalid JSON is only logged and
        // leaves the previous one in place.
        if (destInfo == null) {
            TraceRecorder.getInstance().setMockDestInfo(null);
        } else {
            try {
                JSONObject obj = new JSONObject(destInfo);
                TraceRecorder.getInstance().setMockDestInfo(obj);
            } catch (JSONException e) {
                e.printStackTrace();
                TraceReportLog.error(TAG, "setCustomDestInfo JSONException");
            }
        }
    }

    @Override
    public void setCustomTracePoint(LocationBean location) throws RemoteException {
        TraceRecorder.getInstance().onLocationChanged(location);
    }

    @Override
    public void setExtData(String extData) throws RemoteException {
        // Unlike setCustomDestInfo, null is ignored here rather than clearing anything; malformed
        // JSON is logged and dropped.
        if (extData == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(extData);
            TraceRecorder.getInstance().putExtData(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            TraceReportLog.error(TAG, "setExtData JSONException");
        }
    }

    public void setInfoDispatchManager(IInfoDispatchApi infoDispatchManager) {
        TraceRecorder.getInstance().setInfoDispatchApi(infoDispatchManager);
    }

    public void setLocationManager(ILocationApi locationManager) {
        TraceRecorder.getInstance().setLocationApi(locationManager);
    }


    public void setPushManager(IPushExApi pushManager) {
        TraceRecorder.getInstance().setPushApi(pushManager);
    }

    @Override
    public void setUseCustomTrace(boolean bUseCustomTrace) throws RemoteException {
        TraceRecorder.getInstance().setUseMockTrace(bUseCustomTrace);
    }

    @Override
    public void startTraceReport() throws RemoteException {
        // Logged through errorFlagged with the TAES_TRACE_REPORT flag and cache set, like the load
        // failures, rather than at debug level.
        TraceReportLog.errorFlagged(TAG, "startTraceReport", "TAES_TRACE_REPORT", true);

        // Reached both from remote callers and from the delayed auto-start; each time
        // TraceRecorder receives the live account provider.
        TraceRecorder.getInstance().init(mNormalAccountInfo);
    }

    @Override
    public void stopTraceReport() throws RemoteException {
        // Logged at debug level only, unlike startTraceReport.
        TraceReportLog.debug(TAG, "stopTraceReport");

        TraceRecorder.getInstance().release();
    }

}
