/*
 * Connects to a bound service named by a fixed action string. As soon as the binder arrives, it
 * wraps it in the TaiUpdateService proxy and pushes this app's client info to it. One eagerly
 * built instance holds the proxy: onServiceConnectedOk sets it and onServiceDisconnected clears
 * it. syncVersionInfo can therefore reach the service only between those two calls.
 */
package com.tencent.wecarbase.client;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.wecarbase.common.AppContextHolder;
import com.tencent.wecarbase.taiupdate.TaiUpdateService;
import com.tencent.wecarbase.taiupdate.TaiVersionCallback;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class TaiUpdateManager extends BaseManager {

    private static final String TAG = TaiUpdateManager.class.getSimpleName();
    private static volatile TaiUpdateManager sInstance = new TaiUpdateManager();
    private TaiUpdateService mTaiUpdateService;

    /**
     * Result listener passed with the automatic sync on connect; it only logs the hint that the
     * service returns.
     */
    private TaiVersionCallback.ResultListener mTaiCallback = new TaiVersionCallback.ResultListener() {
        @Override
        public void onResult(String hint) throws RemoteException {
            LogUtils.d(TAG, "syncVersionInfo, onResult = " + hint);
        }
    };

    protected TaiUpdateManager(String serviceAction) {
        super(serviceAction);
    }

    public static TaiUpdateManager getInstance() {
        return sInstance;
    }

    protected TaiUpdateManager() {
        super("com.tencent.wecarbase.account.TAI_UPDATE");
    }

    @Override
    protected void dispose() {
    }

    /**
     * Does nothing while no proxy is held. Any exception from the remote call is caught and logged
     * with the same message whatever its cause, so callers get no error back.
     */
    public void syncVersionInfo(Map<String, String> clientInfo, TaiVersionCallback callback) {
        try {
            if (mTaiUpdateService != null) {
                mTaiUpdateService.syncVersionInfo(clientInfo, callback);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "syncVersionInfo, TaiUpdateService is not initialed.");
        }
    }

    /**
     * Builds the map sent on connect: two fixed version entries plus the running app's package
     * name. AppContextHolder must already hold a context, or the getPackageName call fails inside
     * onServiceConnectedOk.
     */
    private HashMap<String, String> getCientInfo() {
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("SDKVersion", "3.1.0.611");
        clientInfo.put("VersionCode", "201911201552");
        clientInfo.put("PackageName", AppContextHolder.getContext().getPackageName());
        return clientInfo;
    }


    @Override
    protected void onServiceConnectedOk(IBinder service) {
        // The proxy is stored before the sync call because syncVersionInfo skips its remote call
        // while the field is null.
        mTaiUpdateService = TaiUpdateService.Stub.asInterface(service);
        syncVersionInfo(getCientInfo(), mTaiCallback);
        LogUtils.d(TAG, " syncVersionInfo TaiUpdateService onConnectedOk");
    }

    @Override
    protected void onServiceDisconnected(ComponentName name) {
        mTaiUpdateService = null;
    }
}
