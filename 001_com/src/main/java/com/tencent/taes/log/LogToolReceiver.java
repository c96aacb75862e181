/*
 * Handles the LOG_TOOL_LOG_UPLOAD broadcast. It deletes zips left by earlier runs, gathers device
 * and account ids, builds an UploadConfig and hands it to TaesLog.upload. The zip and upload
 * callbacks report back through LOG_TOOL_LOG_UPLOAD_RESULT broadcasts, each limited to the app's
 * own package. Progress broadcasts are throttled through the static lastProgress and
 * lastUploadTime. lastProgress goes back to 0 after success or error, so the next upload starts
 * fresh.
 */
package com.tencent.taes.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.configmgr.ConfigManager;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.TimeUtils;
import com.tencent.taeslog.TaesLog;
import com.tencent.taeslog.UploadConfig;
import com.tencent.taeslog.UploadListener;
import com.tencent.taeslog.ZipFileListener;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * log工具广播接收
 */
public class LogToolReceiver extends BroadcastReceiver {

    private final String TAG = "LogToolReceiver";
    /**
     * These fields are static so the throttling state outlives any single receiver instance.
     */
    public static float lastProgress;    //上一次收到的进度
    public static long lastUploadTime;

    /**
     * Cached once fetched; if fetching fails it stays null and is tried again on the next upload.
     */
    public IAccountApi accountApi;

    /**
     * 删除上次遗留的zip文件（每次重新上传，上次的zip还存在）
     */
    public final void deleteOldZips(Context context) {
        try {
            // Only files in the external cache directory are checked, and only regular files named
            // logTool_Log*.zip are deleted. A null directory or listing stops quietly, and
            // exceptions are only printed.
            File directory = context.getExternalCacheDir();
            if (directory == null) {
                return;
            }
            File[] files = directory.listFiles();
            if (files == null) {
                return;
            }

            for (File file : files) {
                String fileName = file.getName();
                boolean isZipFile = file.isFile() && fileName.endsWith(".zip") && fileName.startsWith("logTool_Log");
                if (isZipFile) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e(TAG, "onReceive getAction = " + action);
        // Every other action is only logged.
        if ("tencent.intent.action.LOG_TOOL_LOG_UPLOAD".equals(action)){
            Log.d(TAG, "onReceive uploadLog");
            uploadLog(context);
        }
    }

    //回复上传进度
    public final void sendProgressBroadcast(final Context context, float curProgress){
        //最短2s发送一个广播
        boolean canUpdate = (System.currentTimeMillis() - lastUploadTime) >= 2000 && curProgress > lastProgress;
        //上传100%，处理最后一个事件
        if (canUpdate || (curProgress == 1.0f)) {
            // A broadcast is sent when at least 2000 ms have passed since the last one and
            // progress has risen, or when progress is exactly 1.0. For example, after 0.3 at time
            // 0, a call with 0.5 at 1500 ms is dropped, 0.6 at 2100 ms is sent, and 1.0 is always
            // sent.
            lastUploadTime = System.currentTimeMillis();
            Intent intent3 = new Intent("tencent.intent.action.LOG_TOOL_LOG_UPLOAD_RESULT");
            intent3.putExtra("tencent.intent.extra.EXECUTE_PKG_NAME", context.getPackageName());      //包名
            intent3.putExtra("tencent.intent.extra.EXECUTE_PROGRESS", curProgress);      //上传进度
            intent3.setPackage(ContextHolder.getContext().getPackageName());
            context.sendBroadcast(intent3);
            lastProgress = curProgress;

            Log.d(TAG, "handleUploadLog, curProgress= " + lastProgress);
        }
    }

    //回复压缩文件大小 & 路径
    public final void sendZipBroadcast(final Context context, final long size, final String path){
        // Reports the zip's size and absolute path; onZipSuccess passes 0 and null when it gets no
        // file.
        Intent intent3 = new Intent("tencent.intent.action.LOG_TOOL_LOG_UPLOAD_RESULT");
        intent3.putExtra("tencent.intent.extra.EXECUTE_PKG_NAME", context.getPackageName());      //包名
        intent3.putExtra("tencent.intent.extra.ZIP_FILE_SIZE", size);
        intent3.putExtra("tencent.intent.extra.ZIP_FILE_PATH", path);
        intent3.setPackage(ContextHolder.getContext().getPackageName());
        context.sendBroadcast(intent3);
    }

    //回复上传结果
    public final void sendResultBroadcast(final Context context, boolean isSuccess){
        Intent intent3 = new Intent("tencent.intent.action.LOG_TOOL_LOG_UPLOAD_RESULT");
        intent3.putExtra("tencent.intent.extra.EXECUTE_PKG_NAME", context.getPackageName());
        // The progress extra is a float: 1 on success and -1 on failure.
        intent3.putExtra("tencent.intent.extra.EXECUTE_PROGRESS", isSuccess ? 1f : -1);
        intent3.putExtra("tencent.intent.extra.EXECUTE_RESULT", isSuccess);
        intent3.setPackage(ContextHolder.getContext().getPackageName());
        context.sendBroadcast(intent3);
    }

    public final void uploadLog(final Context context) {
        //删除上次遗留的zip文件（每次重新上传，上次的zip还存在）
        this.deleteOldZips(context);

        Log.d(TAG, "handleUploadLog processName = "+ PackageUtils.getProcessName(context));
        // The device id comes from the PAL helper, while the other ids come from the account.
        String deviceId = TAESPalHelper.getInstance().getDeviceId();

        String userId = "";
        String weCarId = "";
        String channelId = "";
        
        if (accountApi == null) {
            // getApi is a synchronous call, unlike the listener-based load in
            // CloudTaesLogInitHelper.
            APIResult apiResult = TAESFrameworkManager.getInstance().getApi(
                    "Account", IAccountApi.class, null);
            if (apiResult.isSuccess()) {
                accountApi = (IAccountApi) apiResult.data;
            }
        }

        // Without an account, the ids stay empty strings and the upload still goes ahead.
        if (accountApi != null && accountApi.getWeCarAccount() != null){
            WeCarAccount weCarAccount = accountApi.getWeCarAccount();
            channelId = weCarAccount.getChannel();
            weCarId = weCarAccount.getWeCarId();
            if (weCarAccount.getWxAccount() != null){
                userId = weCarAccount.getWxAccount().getUserId();
            }
        } else {
            Log.e(TAG, "鉴权失败，获取不到设备信息！");
        }
        UploadConfig uploadConfig = new UploadConfig(weCarId, channelId, deviceId);
        uploadConfig.setUserId(userId);
        uploadConfig.setTaskId("logTool");
        uploadConfig.setAppName(ContextHolder.getContext().getPackageName());
        uploadConfig.setPkgName(ContextHolder.getContext().getPackageName());
        uploadConfig.setAppVer(PackageUtils.getAppVersionName(ContextHolder.getContext()));
        // The key is built from the current time, so each upload gets a different key.
        uploadConfig.setKey(TimeUtils.getCurNoSpaceTimeWithUnderline());

        // 设置压缩回调
        uploadConfig.setZipFileListener(new ZipFileListener() {
            @Override
            public void onZipSuccess(File file) {
                // A null file is reported as size 0 with a null path.
                long fileSize = (null == file) ? 0 : file.length();
                String absFilePath = (null == file) ? null : file.getAbsolutePath();
                String prettyFileSize = formatFileSize(fileSize);

                sendZipBroadcast(context, fileSize, absFilePath);
                Log.d(TAG, "onZipSuccess file = " + absFilePath + ", size = " + prettyFileSize);
            }

            @Override
            public void onZipError(Throwable throwable) {
                Log.e(TAG, "onZipError e = " + throwable);
            }
        });

        // 设置上传结果回调
        uploadConfig.setListener(new UploadListener() {
            @Override
            public void onSuccess(File file) {
                Log.d(TAG, "handleUploadLog onSuccess file = " + file.getAbsolutePath());
                // On success, progress 1.0 is sent, which always passes the throttle, and then the
                // result is sent.
                sendProgressBroadcast(context, 1.0f);
                sendResultBroadcast(context, true);
                // Resetting lastProgress lets the next upload's first progress pass the
                // rising-progress check; lastUploadTime is not reset.
                lastProgress = 0;
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "handleUploadLog onError throwable = " + throwable);
                sendResultBroadcast(context, false);
                lastProgress = 0;
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onProgress(float progress) {
                sendProgressBroadcast(context, progress);
            }
        });

        // Extra paths are read from configuration.json; a missing key gives an empty array, which
        // adds none.
        String[] uploadLogPathList = ConfigManager.getInstance().getConfigValue("configuration.json",
                "uploadLogPathList", String[].class, new String[0]);
        Log.i(TAG, "uploadLogPathList pathList = " + Arrays.toString(uploadLogPathList));
        for (String path : uploadLogPathList) {
            Log.i(TAG, "uploadLogPathList path = " + path);
            uploadConfig.addOtherPath(path);
        }

        TaesLog.upload(ApplicationHelper.getContext(), uploadConfig);
        Log.d(TAG, "handleUploadLog call upload(), config = " + uploadConfig);
    }

    /**
     * 格式化成易读的文件大小显示
     * @param size : 文件大小
     * @return : 格式化后的字符串
     */
    public static String formatFileSize(long size) {
        // digitGroup is the whole part of log base 1024 of size. For example, 1536 gives 1.05, so
        // group 1 and 1536 / 1024 = "1.5 KB". Sizes of 1024^5 bytes or more stay in TB because the
        // group is capped at 4. The fixed locale keeps the output the same on every device.
        if (size <= 0) return "0 B";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024));
        if (5 <= digitGroup) {
            digitGroup = 4;
        }
        return String.format(Locale.CHINA, "%.1f %s", size / Math.pow(1024, digitGroup), units[digitGroup]);
    }
}
