/*
 * Runs one log upload: it names the archive from the UploadConfig, zips the TaesLog root and any
 * extra paths for the configured time window into the external cache directory, then hands the zip
 * to CosUploadManager. Results come back through the config's ZipFileListener and UploadListener.
 * Pause, resume and cancel go straight to the shared CosUploadManager, and the test flag set
 * through TaesLog.setTestEnv is passed with each upload.
 */
package com.tencent.taeslog;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class UploadLogUtil {
    public static final String TAG = "UploadLogUtil";
    public TaesLog taesLog;
    public boolean test;

    public UploadLogUtil() {
        // Logs through the "TaesLog" module, so upload messages are also filtered by that module's
        // level.
        taesLog = TaesLog.getLog(TaesLog.TAG, "Upload");
    }

    public void upload(Context context, UploadConfig config) {
        taesLog.e(TAG,"upload: " + config);
        CosUploadManager.getInstance().init(config);

        // Each part of the name comes from the config, except key0, which is always "Log".
        CosFileName name = new CosFileName.Builder()
                .taskId(config.getTaskId())
                .key0("Log")
                .key1(config.getKey())
                .channel(config.getChannel())
                .wecarId(config.getWecarId())
                .userId(config.getUserId())
                .deviceId(config.getDeviceId())
                .pkgName(config.getPkgName())
                .appVer(config.getAppVer())
                .startTime(config.getStartTimeStr())
                .endTime(config.getEndTimeStr())
                .build();

        // The zip path is the external cache directory plus the CosFileName's string form plus
        // ".zip".
        ZipUtil zipUtil =
                new ZipUtil()
                        .setStartTime(config.getStartTime())
                        .setEndTime(config.getEndTime())
                        .setZipPath(context.getExternalCacheDir() + "/" + name + ".zip");

        // Archive layout: TaesLog files go under "log/TaesLog/" and each extra path under
        // "log/Other/".
        zipUtil.addPath(TaesLog.getRootPath(), "log/TaesLog/");

        for (String path : config.getPaths()) {
            zipUtil.addPath(path, "log/Other/");
        }

        UploadListener listener = config.getListener();
        ZipFileListener zipFileListener = config.getZipFileListener();

        taesLog.e(TAG,"upload start");
        zipUtil.start(new ZipUtil.ZipListener() {
            @Override
            public void onSuccess(File file) {
                taesLog.e(TAG,"文件保存到：" + file.getAbsolutePath() + "，上传后自动删除");

                if (zipFileListener != null) {
                    zipFileListener.onZipSuccess(file);
                }

                // A null task id is sent as "0".
                String taskId;
                if (config.getTaskId() != null) {
                    taskId = config.getTaskId();
                } else {
                    taskId = "0";
                }

                CosUploadManager.getInstance().upload(context, taskId, file, new UploadListener() {
                    @Override
                    public void onProgress(float progress) {
                        // Keeps one decimal place by cutting the string, e.g. progress 0.4567
                        // gives "45.67" and then "45.6". Exponent form such as "1.0E-4" is first
                        // written out in plain decimal so the cut keeps the right digits.
                        String num = new BigDecimal(String.valueOf(progress * 100)).toPlainString();
                        num = num.substring(0, num.indexOf('.') + 2);
                        taesLog.v(TAG,"上传进度：" + num + "%");

                        if (listener != null) {
                            listener.onProgress(progress);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // The zip is deleted only on completion; after onError it stays in the
                        // cache directory.
                        file.delete();

                        if (listener != null) {
                            listener.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        taesLog.e(TAG,"上传失败：", throwable);

                        if (listener != null) {
                            listener.onError(throwable);
                        }
                    }

                    @Override
                    public void onSuccess(File destFile) {
                        taesLog.e(TAG,"上传成功：" + file.getName());

                        if (listener != null) {
                            listener.onSuccess(destFile);
                        }
                    }
                }, test);
            }

            @Override
            public void onFail(IOException e) {
                // A zip failure is reported to both listeners, and no upload starts.
                taesLog.e(TAG,"压缩失败", e);

                if (zipFileListener != null) {
                    zipFileListener.onZipError(e);
                }

                if (listener != null) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * Read when the zip succeeds, not when upload is called, so a change in between affects that
     * upload.
     */
    public void setTest(boolean test) {
        this.test = test;
    }

    public void pauseUpload() {
        CosUploadManager.getInstance().pauseUploadTask();
    }

    public void resumeUpload() {
        CosUploadManager.getInstance().resumeUploadTask();
    }

    public void cancelUpload() {
        CosUploadManager.getInstance().cancelUploadTask();
    }
}
