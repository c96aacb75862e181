/*
 * Tracks the device's network state as one integer code for the video engine, shared through a
 * single lazily created instance. The constructor resolves a first code on the background
 * executor, waiting at most 1500 ms, and registers for broadcasts. After that, each connectivity
 * broadcast schedules a NetworkTypeUpdateTask, which recomputes the code from the previous code
 * and the current Apn state. The query methods only read mNetType or mLastNetType, so their
 * answers lag until that update has written.
 */
package com.tencent.mtt.video.internal.engine;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.tencent.common.http.Apn;
import com.tencent.common.utils.LogUtils;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class EngineConfig implements BroadcastListener {
    private static EngineConfig ms_this = null;

    /**
     * Apn type from the last resolution made off wifi, read by is4G and is3G. After a switch to
     * wifi it still describes the previous mobile link, and it stays -1 until such a resolution
     * runs.
     */
    private int mLastNetType = -1;
    int mNetType = 0;

    private EngineConfig() {
        int nettype = 0;
        mNetType = initNetType(nettype);
        BroadcastReceiverManager.getInstance().addListener(this);
    }

    public static synchronized EngineConfig getInstance() {
        if(null == ms_this) {
            ms_this = new EngineConfig();
        }
        return ms_this;
    }

    /**
     * Blocks the caller for up to 1500 ms. A timeout, an interruption or an exception from the
     * task is printed and, like a null result, replaced by defValue.
     */
    private static Integer awaitResult(FutureTask<Integer> futureTask, int defValue)
    {
        Integer result = null;
        BackgroundExecutor.getInstance().execute(futureTask);
        try
        {
            result = futureTask.get(1500, TimeUnit.MILLISECONDS);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        if(null == result) {
            result = defValue;
        }
        return result;
    }

    private boolean isCellularType(int type) {
        return (type == 3) | (type==4) | (type==5);
    }

    /**
     * The result depends on both inputs: previous 9 with Apn 6 gives 2, previous 6 with Apn 4
     * gives 1, and previous 2 with Apn 0 gives 7. When getMobileEnvType returns -1, no inner
     * branch matches and the code passes through unchanged, but mLastNetType becomes -1.
     */
    final int resolveNetType(int netType) {
        int apnNetType = 0;
        LogUtils.d("updateNetWorkType", "updateNetWorkType");
        apnNetType = getMobileEnvType();

        if(apnNetType == 6) {
            if(netType == 9 || netType == 8 || netType == 1)
                netType = 2;
            else
                netType = 6;
        }else {
            mLastNetType = apnNetType;
            if(isCellularType(apnNetType)) {
                if(netType == 6 || netType == 7 || netType == 2 || netType == 1)
                    netType = 1;
                else
                    netType = 9;
            } else if(apnNetType == 0) {
                if(netType == 6 || netType == 2 || netType == 7) {
                    netType = 7;
                }else if(netType == 9 || netType == 1) {
                    netType = 8;
                }else {
                    netType = 0;
                }
            }
        }
        LogUtils.d("updateNetWorkType", "updateNetWorkType mNetType = " + netType);
        return netType;
    }

    /**
     * mNetType still holds its initializer 0 here, so a timeout or failure during construction
     * leaves the code at 0.
     */
    private int initNetType(int netType) {
        FutureTask<Integer> futureTask = new FutureTask<Integer>(new NetTypeCallable(this, netType));
        return awaitResult(futureTask, this.mNetType);
    }

    /**
     * Checked in the order wifi, 3G, 4G, 2G, disconnected, and the first match wins. A connected
     * state that matches none of these yields -1.
     */
    private static Integer getMobileEnvType() {
        Integer currentType = -1;

        if (Apn.isWifiMode()) {
            currentType = 6;
            LogUtils.d("updateNetWorkType", "updateNetWorkType getMobileEnvType =NETTYPE_WIFI ");
        } else if (Apn.is3GMode()) {
            LogUtils.d("updateNetWorkType", "updateNetWorkType getMobileEnvType =NETTYPE_3G ");
            currentType = 4;
        } else if (Apn.is4GMode()) {
            LogUtils.d("updateNetWorkType", "updateNetWorkType getMobileEnvType =NETTYPE_4G ");
            currentType = 5;
        } else if (Apn.is2GMode()) {
            LogUtils.d("updateNetWorkType", "updateNetWorkType getMobileEnvType =NETTYPE_2G ");
            currentType = 3;
        } else if (!Apn.isNetworkConnected()) {
            LogUtils.d("updateNetWorkType", "updateNetWorkType getMobileEnvType =NETTYPE_NO_CONNECT ");
            currentType = 0;
        }

        return currentType;
    }

    public void updateNetType()
    {
       // Returns at once; the new code appears only after the task has run.
       BackgroundExecutor.getInstance().execute(new NetworkTypeUpdateTask(this));
    }

    public boolean isMobileNetWork() {
        LogUtils.d("updateNetWorkType", "isMobileNetWork = " + mNetType);
        // 1 and 9 are the codes resolveNetType gives for a cellular Apn type. 6 and 2 come from
        // wifi, and 8, 0 and 7 from no connection, which isWifi and isNetAvailable below rely on.
        return mNetType == 1 || mNetType == 9;
    }

    public int getNetType() {
        return mNetType;
    }

    public boolean isWifi() {
        return mNetType == 6 || mNetType == 2;
    }

    public boolean isNetAvailable() {
        return mNetType != 8 && mNetType != 0 && mNetType != 7;
    }

    public boolean is4G() {
        return mLastNetType == 5;
    }

    public boolean is3G() {
        return mLastNetType == 4;
    }

    // Large downloads (the browser, the decoder plugin) only run on wifi.
    public boolean isDownloadAllowed() {
        return isWifi();
    }

    public boolean isPluginDownloadEnabled() {
        return isWifi();
    }

    // A fallback url is only tried while the network is up.
    public boolean isFallbackEnabled() {
        return isNetAvailable();
    }

    // The free-wifi offer is for users on a mobile network.
    public boolean isWifiAdvEnabled() {
        return isMobileNetWork();
    }

    @Override
    public void onBroadcastReceived(Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            updateNetType();
        }
    }
}
