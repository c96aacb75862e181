/*
 * Native calls for the offline map data lifecycle: listing local and updatable data sets, per
 * district downloads, version checks, silent updates, switching to incremental data, and import,
 * export and external copy. Most calls return an int, and several write their results into a
 * caller-supplied Bundle.
 */
package com.tencent.wecarnavi.navisdk.jni.offlinedata;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.jni.BaseJNI;

public class JNIOfflineDataIF extends BaseJNI{

    /**
     * 获取导航终端上的数据列表
     * @param bundle isUpdate 是否升级数据列表
     * @param dataType 数据类型
     * country_data_version  当前的数据版本
     * @return
     */
    public native int getDataTable(Bundle bundle, int dataType);
    
    /**
     * 检查数据文件集合
     * @param dataType
     * @return
     */
    public native boolean checkDataSet(int dataType);
    
    /**
     * 获取导航终端上的更新的数据列表
     * @param bundle
     * @param dataType
     * @return
     */
    public native int getUpdateDataTable(Bundle bundle, int dataType);
    
    /**
     * 申请下载
     * @param district_id
     * @return
     */
    public native int requestDownload(int district_id);
    
    /**
     * 申请取消下载
     * @param download_taskId
     * @return
     */
    public native int removeDownload(int download_taskId);
    
    /**
     * Pause and resume take a download task id, as removeDownload does, not the district id passed
     * to requestDownload.
     */
    public native int pauseDownload(int download_taskId);
    
    public native int resumeDownload(int download_taskId);
    
    public native int checkNewVer(String ver, double days, double daysRatio, int ignoreVer, Bundle bundle);

    public native int checkData();
    
    
    /**
     * 静默更新数据
     * @return
     */
    public native int startSlienceDownload();
    
    
    /*使用增量数据*/
    public native boolean SwitchData(Bundle pathBundle, Bundle bundle);
    public native boolean CancelSwitchData();
    
    public native int importData(int onlyExternal);
    public native boolean getScanInfo(Bundle bundle);
    public native int exportData(int countryVer, Bundle pathBundle);
    /**
     * Takes the same countryVer value that exportData was given, and returns nothing.
     */
    public native void exportDataFinished(int countryVer);
    /**
     * Check, start copy and cancel form one external-update sequence, and check and start both
     * take a path.
     */
    public native boolean CheckExternalDataUpdate(String path, Bundle bundle);
    public native int  StartCopyExternalData(String path);
    public native boolean CancelExternalDataUpdate();
    
    public native boolean getCountryDataVer(Bundle bundle);
}
