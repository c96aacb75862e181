/*
 * Finishes a logo download on the thread behind the fragment's model handler. It resets the row,
 * unzips allfile.zip into the logo folder, converts texturedMesh.obj to model.dat, copies the
 * texture and applies the logo. The logo is applied only when conversion and texture copy both
 * succeed. The list is refreshed in every case so the row redraws.
 */
package com.tencent.navibiz.setting.fragment;

import app.util.ThreeDimensionUtil;

import tts.CarLogoFiles;

import com.tencent.pangu.fendaren.internal.config.data.ZipUtils;

import java.io.File;

public class ModelUnzipRunnable implements Runnable {
    private final LogoDownloadCallback callback;

    public ModelUnzipRunnable(LogoDownloadCallback logoDownloadCallback) {
        this.callback = logoDownloadCallback;
    }

    @Override
    public void run() {
        callback.holder.reset();
        ZipUtils.unzip(new File(callback.file, "allfile.zip").getAbsolutePath(), callback.file.getAbsolutePath() + "/");
        String obj = new File(callback.file, "texturedMesh.obj").getAbsolutePath();
        File datOut = CarLogoFiles.getDatDir(callback.data.themeId);
        String modelDat = new File(datOut, "model.dat").getAbsolutePath();
        // The texture copy runs first and its result is stored, so both steps always execute
        // before the check.
        boolean jpg = CarLogoFiles.copyModelTexture(callback.data.themeId);
        if (ThreeDimensionUtil.convertObjToDat(obj, modelDat) && jpg) {
            ThreeDimensionUtil.setCustomCarLogo(callback.data.themeId, callback.data.title, callback.data.summaryImage, callback.fragment.viewModel);
        }
        callback.fragment.adapter.notifyDataSetChanged();
    }
}
