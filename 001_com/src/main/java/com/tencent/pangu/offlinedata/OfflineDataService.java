/*
 * Java face of the native offline-data engine: the constructor creates the native side from a data
 * path and an HttpInterface, and the methods query the region table, drive per-region or bulk
 * downloads, check, copy and switch data, and request voice lists. Long-running operations take
 * listener objects for their results, and download events go to the listener set through
 * setDownloadListener.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.mapbase.HttpInterface;
import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

public class OfflineDataService extends NativeClassBase {
    private static final String DEFAULT_VOICE_KEY = "PanGu";

    /**
     * Calls nativeNew right away, so the native side exists before any other method is used.
     */
    public OfflineDataService(String dataPath, HttpInterface httpInterface) {
        nativeNew(dataPath, httpInterface);
    }

    /**
     * Static natives, so they need no instance.
     */
    public static native String getVersionDetail(boolean detailed);

    public static native String getVersionName();

    public native boolean cancelAllDownloading();

    public native boolean cancelCheckData();

    public native boolean cancelDownloading(int downloadId);

    public native boolean cancelSwitchData();

    public native boolean checkData(DataCheckListener dataCheckListener);

    public native boolean checkNewVer(DataUpdateListener dataUpdateListener);

    public native boolean copyData(String srcPath, String dstPath, DataCopyListener dataCopyListener);

    public native ArrayList<DownloadDataItem> getDataTable();

    public native DownloadDataItem getDownloadDataItem(int downloadId);

    public native DownloadDataItem getDownloadDataItemByDistrictId(String districtId);

    /**
     * Takes the same mode, srcPath and dstPath arguments as switchData.
     */
    public native long getSwitchSize(boolean mode, String srcPath, String dstPath);

    public native boolean hasDownload(String districtId);

    public native boolean hasInited();

    public native void init();

    public native void nativeNew(String dataPath, HttpInterface httpInterface);

    public native boolean pauseAllDownload();

    public native boolean pauseDownload(int downloadId);

    public native boolean removeAllData();

    public native boolean removeDownLoad(int downloadId);

    /**
     * Downloads are addressed by the int downloadId, while hasDownload and
     * getDownloadDataItemByDistrictId take the string districtId.
     */
    public native boolean requestDownload(int downloadId);

    public native void requestNaviVoiceList(String key, NaviVoiceListener naviVoiceListener);

    /**
     * Forwards with the fixed key "PanGu", the same text as DEFAULT_VOICE_KEY.
     */
    public void requestNaviVoiceList(NaviVoiceListener naviVoiceListener) {
        requestNaviVoiceList("PanGu", naviVoiceListener);
    }

    public native boolean resumeAllDownload();

    public native boolean resumeDownload(int downloadId);

    public native void setAverageDownloadSpeed(int speed, boolean enable);

    public native void setDownloadListener(DownloadListener downloadListener);

    public native void setMaxConcurrentDownloadNum(int maxNum);

    public native void setTestEnvironment(boolean isTest, String testHost);

    public native boolean switchData(boolean mode, String srcPath, String dstPath, DataSwitchListener dataSwitchListener);

    public native boolean updateAllDownloaded();
}
