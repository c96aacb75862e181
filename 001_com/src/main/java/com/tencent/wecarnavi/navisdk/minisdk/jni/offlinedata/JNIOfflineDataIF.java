/*
 * Declares the native offline map data operations: downloading province data, checking and
 * removing versions, importing and exporting data, and copying or switching engine data paths.
 * Each body is native. Results come back through the int or boolean return and through
 * caller-supplied output Bundles whose keys are defined in JNIOfflineDataKey. This class does not
 * implement JNIOfflineDataKey, so those keys must be referenced with the class name.
 */
package com.tencent.wecarnavi.navisdk.minisdk.jni.offlinedata;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.minisdk.jni.BaseJNI;

public class JNIOfflineDataIF extends BaseJNI {
    public native int startSlienceDownload();

    /**
     * requestDownload, pauseDownload, resumeDownload and removeDownload each identify their target
     * only by an int province id.
     */
    public native int requestDownload(int provinceId);

    public native int pauseDownload(int provinceId);

    public native int resumeDownload(int provinceId);

    public native int removeDownload(int provinceId);

    public native boolean getCountryDataVer(Bundle output);

    public native int checkNewVer(String ver, double latitude, double longtitude, int provinceId, Bundle output);

    public native int removeOldVersionData(boolean exist, Bundle output);

    public native int getUpdateDataTable(Bundle output, int uiResolution);

    public native int checkData();

    // 检查单个省路线规划数据集是否可用
    public native boolean checkDataSet(int ID);

    public native int getDataTable(Bundle output, int uiResolution);

    public native int importData(int type);

    public native int exportData(int type, Bundle output);

    public native void exportDataFinished(int type);

    public native int setTestEnvironment(boolean isTest);

    public native boolean CopyData(Bundle input, Bundle output);		//数据拷贝
    public native boolean CancelSwitchData();                              //取消拷贝任务
    public native boolean getScanInfo(Bundle output);				//扫描导航引擎数据，获取扫描结果
    public native boolean SwitchData(Bundle input, Bundle output);	//更新启动路径和运行路径
    public native int StartCopyExternalData(String result); 	//外置数据拷贝随记卡
    public native boolean CancelExternalDataUpdate();				//取消数据拷贝
    public native boolean CheckExternalDataUpdate(String input, Bundle output);	//检查数据更新情况
}
