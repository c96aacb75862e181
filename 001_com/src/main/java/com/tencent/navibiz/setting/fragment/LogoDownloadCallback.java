/*
 * Listens to a logo download started by onThemeSelected and drives that list row. Progress and
 * success are posted through the fragment's handlers as ProgressRunnable and ModelUnzipRunnable,
 * which read this object's public fields. Start and failure only log and dismiss the loading
 * dialog.
 */
package com.tencent.navibiz.setting.fragment;

import com.tencent.navibiz.setting.adapter.CarLogoMineAdapter;
import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;

import app.http.RangeDownloader;

import java.io.File;

/**
 * The fields are public and final so the posted runnables can reach the fragment, the row holder,
 * the target folder and the logo data.
 */
public class LogoDownloadCallback implements RangeDownloader.DownloadListener2 {
    public final CarLogoCreationMineFragment fragment;
    public final CarLogoMineAdapter.ViewHolder holder;
    public final File file;
    public final VehicleLogoData data;

    public LogoDownloadCallback(CarLogoCreationMineFragment carLogoCreationMineFragment, CarLogoMineAdapter.ViewHolder viewHolder, File file, VehicleLogoData vehicleLogoData) {
        fragment = carLogoCreationMineFragment;
        holder = viewHolder;
        this.file = file;
        this.data = vehicleLogoData;
    }

    @Override
    public void onDownloadStart(String filePath) {
        TLog.e(CarLogoCreationMineFragment.TAG, "onDownloadCanceled fileName=" + filePath);
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onDownloadProgress(String filePath, long progress, long max) {
        // Each progress report becomes a new runnable that carries its own progress and max
        // values.
        fragment.getProgressHandler().postToUIThread(new ProgressRunnable(this, progress, max));
    }

    @Override
    public void onDownloadFailed(String filePath, Exception e) {
        TLog.e(CarLogoCreationMineFragment.TAG, "onDownloadFailed fileName=" + filePath + ", ERROR, ", e);
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // Unzipping, conversion and applying run inside the posted runnable, on the handler's
        // thread rather than the download callback's.
        fragment.getModelHandler().postToUIThread(new ModelUnzipRunnable(this));
    }
}
