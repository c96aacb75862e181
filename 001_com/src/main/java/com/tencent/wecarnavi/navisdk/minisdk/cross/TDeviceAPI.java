/*
 * Exposes device, network, storage, screen, account and vehicle information as static getters,
 * each handing off to a utility or manager singleton and adding little logic of its own. Most
 * methods are static synchronized, so they share the TDeviceAPI class lock and run one at a time.
 * GetCurrentTime, IsHighDpi, UpdateSessionKey and TimeAnalysisUtils do not take that lock.
 */
package com.tencent.wecarnavi.navisdk.minisdk.cross;

import android.util.Log;

import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarnavi.navisdk.business.carinfo.manager.CarInfoManager;
import com.tencent.wecarnavi.navisdk.business.navidata.datalocation.UsbStorageManager;
import com.tencent.wecarnavi.navisdk.NaviSdkManager;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.common.TimeAnalyzer;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.MapPathUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ScreenUtils;

import java.io.File;

public class TDeviceAPI {


    /**
     * Integer codes returned by GetNetworkType; -1 covers any raw type that is not mapped.
     */
    public static class NetworkTypeEnum {
        public static final int NetworkType_Unknow = -1;
        public static final int NetworkType_Wifi = 0;
        public static final int NetworkType_Mobile = 1;
    }


    public static synchronized String GetDeviceId() {
        return PackageUtils.getDeviceId();
    }

    public static synchronized String GetWecarId() {
        return PackageUtils.getWecarId();
    }

    /**
     * Returns an empty string instead of failing when NaviSdkManager has no account; getAccount is
     * called twice, once for the test and once for the value.
     */
    public static synchronized String GetUserId() {
    	return NaviSdkManager.getInstance().getAccount() == null ? "" : NaviSdkManager.getInstance().getAccount().getUserId();
    }

    public static synchronized int GetNetworkType() {
        int ntype = NetworkUtils.getNetworkType();
        // 1 为 Wifi，0 和 9 都按移动网络处理
        if (ntype == 1) return NetworkTypeEnum.NetworkType_Wifi;
        // Example: a raw type of 9 yields NetworkType_Mobile (1), and any value other than 0, 1 or
        // 9 yields NetworkType_Unknow (-1).
        if (ntype == 0 || ntype == 9) return NetworkTypeEnum.NetworkType_Mobile;
        return NetworkTypeEnum.NetworkType_Unknow;
    }

    public static synchronized boolean IsWifiConnected() {
        return NetworkUtils.isWifiConnected();
    }

    public static synchronized boolean IsNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }

    /**
     * Wall-clock milliseconds since the epoch, read without the class lock.
     */
    public static long GetCurrentTime() {
        return System.currentTimeMillis();
    }

    public static synchronized String GetSDCardPath() {
        return MapPathUtil.getSDCardPath();
    }

    public static synchronized String GetSDCardTempPath() {
        return MapPathUtil.getSDCardTempPath();
    }

    // 获取SD卡缓存路径
    public static synchronized String GetSDCardCachePath() {
        return MapPathUtil.getSDCardCachePath();
    }

    //地图缓存路径
    public static synchronized String GetSDCardMapCachePath() {
        return MapPathUtil.getSDCardMapCachePath();
    }

    public static synchronized String GetAppVersion() {
        return PackageUtils.getVersionName();
    }

    public static boolean IsHighDpi() {
        return ScreenUtils.isHighDpi();
    }


    public static synchronized String GetServiceChannel() {
        return PackageUtils.getServiceChannel();
    }

    public static synchronized String GetDeviceModel() {
        return PackageUtils.getDeviceModel();
    }

    public static synchronized String GetNaviDataPath() {
        // Appends the platform separator, so a data path of "/x" comes back as "/x/" and callers
        // can append file names directly.
        return UsbStorageManager.getInstance().getDataPath() + File.separator;
    }

    /**
     * 获取屏幕宽高
     * */
    public static synchronized boolean GetScreenSize(int[] size) {
        // Output parameter: on success slot 0 gets the width and slot 1 the height, and any
        // further slots are left alone. A null or one-element array returns false and is not
        // written.
        boolean ret = false;
        if (size != null && size.length >= 2) {
            size[0] = ScreenUtils.getScreenWidth();
            size[1] = ScreenUtils.getScreenHeight();
            ret = true;
        }

        return ret;
    }

    /**
     * 获取屏幕密度
     * */
    public static synchronized float GetDensity() {
        return ScreenUtils.getDensity();
    }

    /**
     * 获取车速
     * */
    public static synchronized double GetCarSpeed() {
        // Logs each read, so polling the speed also writes one debug line per call.
        double dSpeed = CarInfoManager.getInstance().getCarSpeed();
        Log.d("TDeviceAPI", " GetCarSpeed = " + dSpeed);
        return dSpeed ;
    }

    /**
     * 更新用户的Sessionkey 和 nonce
     * */
    public static void UpdateSessionKey(String sKey, long nonce) {
        // Not synchronized, so it runs without the class lock held by GetSessionKey and GetNonce;
        // only the nonce is logged, not the key.
        Log.d("TDeviceAPI", " updateSessionKey nonce = " + nonce);
        AccountManager.getInstance().updateSessionKey(sKey, nonce);
    }

    /**
     * 获取用户的Sessionkey
     * */
    public static synchronized String GetSessionKey() {
        // The key itself is left out of the log line.
        String sKey = AccountManager.getInstance().getSessionKey();
        Log.d("TDeviceAPI", " GetSessionKey");
        return sKey;
    }

    /**
     * 获取用户的nonce
     * */
    public static synchronized long GetNonce() {
        long myNonce =  AccountManager.getInstance().getNonce();
        Log.d("TDeviceAPI", "GetNonce nonce= " + myNonce);
        return myNonce;
    }

    /**
     * 获取IMEI
     * */
    public static synchronized String GetIMEI() {
        return PackageUtils.getImei();
    }

    /**
     * 性能测试计时
     * */
    public static void TimeAnalysisUtils(String tips, long flag)
    {
        // flag selects the action: -1 starts timing and -2 stops it, and both ignore tips. Any
        // other value records a checkpoint labelled by tips; for example ("route", 5) calls
        // TimeAnalyzer.record("route").
        if (flag == -1){
            TimeAnalyzer.start();
        }else if(flag == -2){
            TimeAnalyzer.stop();
        }else{
            TimeAnalyzer.record(tips);
        }

    }
   
    
    /**
     * 获取sdk版本号
     * */
    public static synchronized String GetSdkVersion() {
        return NaviSdkManager.getSdkVersion();
    }
}
