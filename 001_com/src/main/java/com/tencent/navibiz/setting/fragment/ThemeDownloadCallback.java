/*
 * Handles the download started when a list row is tapped. No progress is shown; start, failure and
 * success each dismiss the loading dialog. On success it unzips allfile.zip into the logo folder
 * on the callback's own thread. Only if unzipping succeeds does it post OpenDetailRunnable to the
 * fragment's detail handler.
 */
package com.tencent.navibiz.setting.fragment;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.vehiclelogo.VehicleLogoData;

import app.http.RangeDownloader;

import com.tencent.pangu.fendaren.internal.config.data.ZipUtils;

import java.io.File;

public class ThemeDownloadCallback implements RangeDownloader.DownloadListener2 {
    /**
     * Public so OpenDetailRunnable can read the fragment, the theme id and the logo data.
     */
    public final VehicleLogoData data;
    public final File file;
    public final String themeId;
    public final CarLogoCreationMineFragment fragment;

    public ThemeDownloadCallback(CarLogoCreationMineFragment carLogoCreationMineFragment, File file, String theme, VehicleLogoData vehicleLogoData) {
        this.fragment = carLogoCreationMineFragment;
        this.file = file;
        this.themeId = theme;
        this.data = vehicleLogoData;
    }

    @Override
    public void onDownloadStart(String filePath) {
        TLog.e(CarLogoCreationMineFragment.TAG, "onDownloadCanceled fileName=" + filePath);
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onDownloadProgress(String filePath, long progress, long max) {
    }

    @Override
    public void onDownloadFailed(String filePath, Exception e) {
        TLog.e(CarLogoCreationMineFragment.TAG, "onDownloadFailed fileName=" + filePath + ", ERROR, ", e);
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        boolean unzip = ZipUtils.unzip(new File(file, "allfile.zip").getAbsolutePath(), file.getAbsolutePath() + "/");
        fragment.dismissLoadingDialog();
        // A failed unzip only dismisses the dialog and leaves the user on the list.
        if (unzip) {
            fragment.getDetailHandler().post(new OpenDetailRunnable(this));
        }
    }
}
