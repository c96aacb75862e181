/*
 * Receives RangeDownloader events for one car-logo download started from a list row, keeping the
 * fragment, that row's view holder and the logo data together. Progress and success are posted
 * onto the UI thread through the fragment's handler as DownloadProgressTask and
 * DownloadSuccessTask. On failure the loading dialog is dismissed and the row view is reset. On
 * start the loading dialog is also dismissed.
 */
package com.tencent.navibiz.setting.locator;

import com.tencent.navibiz.setting.adapter.CarLogoMineAdapter;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;

import app.http.RangeDownloader;

public class CarLogoDownloadCallback implements RangeDownloader.DownloadListener2 {
    public final MineLocatorSquareFragment fragment;
    public final CarLogoMineAdapter.ViewHolder holder;
    public final VehicleLogoData data;

    public CarLogoDownloadCallback(MineLocatorSquareFragment minelocatorsquarefragment, CarLogoMineAdapter.ViewHolder
                                           viewholder, VehicleLogoData vehiclelogodata) {
        fragment = minelocatorsquarefragment;
        holder = viewholder;
        data = vehiclelogodata;
    }

    @Override
    public void onDownloadProgress(String s, long downLoadLength, long length) {
        // Each progress event posts a new task carrying both byte counts, so the percentage is
        // computed on the UI thread.
        MineLocatorSquareFragment.getUiHandlerForProgress(fragment).postToUIThread(
                new DownloadProgressTask(this, downLoadLength, length));
    }

    @Override
    public void onDownloadStart(String fileName) {
        // Cancel only closes the loading dialog. The row's downloading state is not reset here.
        TLog.e("MineLocatorSquareFragment", "onDownloadCanceled fileName=" + fileName);
        //dismiss掉
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onDownloadFailed(String fileName, Exception e) {
        TLog.e("MineLocatorSquareFragment", "onDownloadFailed fileName=" + fileName + ", ERROR, ", e);
        //dismiss掉
        fragment.dismissLoadingDialog();
        // Only the row reset is posted here, because dismissLoadingDialog already posts its own
        // work to the UI thread.
        MineLocatorSquareFragment.getUiHandlerForDownload(fragment).postToUIThread(() -> holder.resetView(false));
    }

    @Override
    public void onDownloadSuccess(String fileName) {
        // All success handling (row reset, logo preparation, list refresh) runs inside the posted
        // task.
        MineLocatorSquareFragment.getUiHandlerForDownload(fragment).postToUIThread(new DownloadSuccessTask(this));
    }
}
