/*
 * Abstract listener that receives a list of DownloadDataItem entries through onNewDataTable;
 * nativeNew is implemented natively.
 */
package com.tencent.pangu.offlinedata;

import com.tencent.pangu.plog.NativeClassBase;

import java.util.ArrayList;

public abstract class DataUpdateListener extends NativeClassBase {
    public abstract void onNewDataTable(ArrayList<DownloadDataItem> dataTable);

    @Override
    public native void nativeNew();
}
