package com.tencent.taes.cloud.cmd;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.tacs.svc.cloudtask.pojo.log.LogUpload;
import com.qq.tacs.svc.cloudtask.pojo.net.NetPing;
import com.tencent.taes.Log;
import com.tencent.taes.cloudres.CloudResManager;
import com.tencent.taes.cloudres.cloudtask.Task;
import com.tencent.taes.cloudres.tools.ApplicationHelper;
import com.tencent.taes.inforeport.InfoReport;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.log.CloudTaesLog;
import com.tencent.taes.nettest.NetTest;
import com.tencent.taes.nettest.NetTestUtil;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.FileUtils;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.TAESToastUtils;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.task.UIHandler;
import com.tencent.taeslog.TaesLog;
import com.tencent.taeslog.UploadConfig;
import com.tencent.taeslog.UploadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs cloud sub commands and feedback for one app process. Most actions run only when the current
 * process name equals mProcessName, so other processes of the same app ignore them.
 */
public class CloudCmdHolder {

    private static final String TAG = "CloudCmdHolder";
    private final String mPkgName;
    private final String mProcessName;
    private final Context mContext;
    private String mWeCarId;
    private String mUserId;
    private String mChannel;
    private final Handler mHandler;
    private final CloudCmdManager.GetExtParams mGetExtParams;

    public CloudCmdHolder(Context context, String processName, CloudCmdManager.GetExtParams getExtParams, Handler handler) {
        mProcessName = processName;
        mContext = context;
        mPkgName = mContext.getPackageName();
        mGetExtParams = getExtParams;
        mHandler = handler;
    }

    /**
     * Deletes fileName from the first app directory holding it, in a fixed order: shared_prefs,
     * cache, external cache, files, databases, external files, code cache. Only one match is
     * deleted. When checkInOthers is true, it also tries the data root and then external storage.
     * Empty names do nothing, and any exception is swallowed.
     */
    private void deleteFiles(String fileName, boolean checkInOthers) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        try {
            File file = new File(mContext.getDataDir(), File.separator + "shared_prefs" + File.separator + fileName);
            // isInside rejects names such as "../x" that would resolve outside the base directory.
            if (isInside(new File(mContext.getDataDir(), "shared_prefs"), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            file = new File(mContext.getCacheDir(), fileName);
            if (isInside(mContext.getCacheDir(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            file = new File(mContext.getExternalCacheDir(), fileName);
            if (isInside(mContext.getExternalCacheDir(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            file = new File(mContext.getFilesDir(), fileName);
            if (isInside(mContext.getFilesDir(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            // getDatabasePath is checked against the whole data dir, not the databases folder.
            file = mContext.getDatabasePath(fileName);
            if (isInside(mContext.getDataDir(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            // getExternalFilesDir(null) can return null, and isInside then returns false.
            file = new File(mContext.getExternalFilesDir(null), fileName);
            if (isInside(mContext.getExternalFilesDir(null), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            file = new File(mContext.getCodeCacheDir(), fileName);
            if (isInside(mContext.getCodeCacheDir(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            if (!checkInOthers) {
                return;
            }

            file = new File(Environment.getDataDirectory(), fileName);
            if (isInside(Environment.getDataDirectory(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }

            file = new File(Environment.getExternalStorageDirectory(), fileName);
            // Only logs when the target is the "tencent" folder at the storage root; it does not
            // prevent the deletion.
            if(fileName.toLowerCase().equals("tencent")){
                Log.e(TAG, "根目录 :" + fileName);
            }
            if (isInside(Environment.getExternalStorageDirectory(), file) && file.exists()) {
                FileUtils.deleteFile(file);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator makes "/a/bc" fail to
     * match base "/a/b", and it also makes the base itself count as not inside. Null on either
     * side gives false.
     */
    private static boolean isInside(File base, File file) throws IOException {
        if (base == null || file == null) {
            return false;
        }
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    /**
     * Packages that always get the log-tool broadcast unless the task excludes them. A fresh list
     * is built each call, so callers may change it.
     */
    private List<String> getDefaultPackageList() {
        List<String> fullPackageNameList = new ArrayList<>();
        fullPackageNameList.add("com.tencent.mm");
        fullPackageNameList.add("com.tencent.wecarnavi");
        fullPackageNameList.add("com.tencent.wecarflow");
        fullPackageNameList.add("com.tencent.wecar");
        fullPackageNameList.add("com.tencent.weixiniot");
        return fullPackageNameList;
    }

    private void handleClearAppCache(Task task) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        // Deletion runs on mHandler's thread, not the caller's.
        mHandler.post(() -> deleteAppCacheFiles(task));
    }

    private void handleDeepClearAppCache(Task task) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        mHandler.post(() -> clearAppData());
    }

    private void handleDeleteLog() {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        mHandler.post(this::deleteLogFiles);
    }

    private void handleInfoReport(String taskId) {
        handleInfoReport(taskId, false);
    }

    private void handleLogToolUploadLog(Task task) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        List<String> targetPackageNameList = getDefaultPackageList();
        updateTargetPackageNameList(targetPackageNameList, task.getTaskJson());
        sendUploadLogBroadcastAsLogTool(targetPackageNameList);
    }

    private void handleNetTest(String taskId, NetPing ping) {
        handleNetTest(taskId, ping, false);
    }

    private void handleReboot() {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        // Reboot is delayed 3000 ms on the UI handler.
        new UIHandler().postDelayed(ApplicationHelper::rebootApp, 3000);
    }

    private void handleUploadLog(String taskId, LogUpload logUpload) {
        handleUploadLog(taskId, logUpload, false);
    }

    private void sendUploadLogBroadcastAsLogTool(List<String> targetPackageNameList) {
        Log.d(TAG, "sendUploadLogBroadcastAsLogTool targetPackageNameList = " + targetPackageNameList);
        if (targetPackageNameList != null && targetPackageNameList.size() > 0) {
            for (String pkgName : targetPackageNameList) {
                Intent intent = new Intent(CloudCmdConstant.ACTION_LOG_TOOL_LOG_UPLOAD);
                intent.setPackage(pkgName);
                intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                mContext.sendBroadcast(intent);
                Log.d(TAG, "sendUploadLogBroadcastAsLogTool sendBroadcast ACTION:LOG_TOOL_LOG_UPLOAD pkgName = " + pkgName);
            }
        }
    }

    /**
     * Changes the list in place: includes are added without duplicates, then excludes are removed.
     * Because exclude runs last, a package in both lists ends up removed. JSON that is empty or
     * fails to parse leaves the defaults unchanged.
     */
    private void updateTargetPackageNameList(List<String> targetPackageNameList, String taskJson) {
        if (!TextUtils.isEmpty(taskJson)) {
            LogToolCloudCmdConfig logToolCloudCmdConfig = null;
            try {
                logToolCloudCmdConfig = GsonUtils.fromJson(taskJson, LogToolCloudCmdConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (logToolCloudCmdConfig != null) {
                List<String> includePackageNameList = logToolCloudCmdConfig.getIncludePackage();
                List<String> excludePackageNameList = logToolCloudCmdConfig.getExcludePackage();
                if (includePackageNameList != null && !includePackageNameList.isEmpty()) {
                    for (String includePackageName : includePackageNameList) {
                        if (!targetPackageNameList.contains(includePackageName)) {
                            targetPackageNameList.add(includePackageName);
                            Log.d(TAG, "handleLogToolUploadLog add includePackageName = " + includePackageName);
                        }
                    }
                }
                if (excludePackageNameList != null && !excludePackageNameList.isEmpty()) {
                    for (String excludePackageName : excludePackageNameList) {
                        targetPackageNameList.remove(excludePackageName);
                        Log.d(TAG, "handleLogToolUploadLog remove excludePackageName = " + excludePackageName);
                    }
                }
            }
        }
    }

    /**
     * A null task or command info throws. subCmd must be non-null, because switching on a null
     * String throws a NullPointerException. Unknown sub commands are ignored.
     */
    public void handleCloudCmd(Task task) {
        if (null == task || null == task.getCmdInfo()) {
            throw new IllegalArgumentException("Task is Illegal !");
        }

        String cmd = task.getCmdInfo().getCmd();
        String subCmd = task.getCmdInfo().getSubCmd();
        Log.e(TAG, "onReceive cmd:" + cmd + "  subCmd:" + subCmd);
        Log.e(TAG, "onReceive data:" + task.getTaskId() + "\n" + task.getTaskJson());
        switch (subCmd) {
            case CloudCmdConstant.CLOUD_CMD_KEY_LOG_UPLOAD:
                LogUpload logUpload = GsonUtils.fromJson(task.getTaskJson(), LogUpload.class);
                handleUploadLog(task.getTaskId(), logUpload);
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_LOG_DELETE_PATHS:
                handleDeleteLog();
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_INFO_UPLOAD_VERSION:
                handleInfoReport(task.getTaskId());
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_CLOUD_RES_UPDATE:
                // Cloud resource upgrade runs only in the main process, whose name equals the
                // package name, not mProcessName.
                if (PackageUtils.getProcessName(mContext).equals(mContext.getPackageName())) {
                    CloudResManager.getInstance().startUpgradeImmediately();
                }
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_TAES_LOG_SWITCH:
                try {
                    CloudTaesLog.updateConfig(task.getTaskJson());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_COM_NET_PING:
                NetPing netPing = GsonUtils.fromJson(task.getTaskJson(), NetPing.class);
                handleNetTest(task.getTaskId(), netPing);
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_LOG_TOOL_UPLOAD_LOG:
                handleLogToolUploadLog(task);
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_COM_RESTART_AP:
                handleReboot();
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_COM_CLEAR_APP_CACHE:
                handleClearAppCache(task);
                break;
            case CloudCmdConstant.CLOUD_CMD_KEY_COM_DEEP_CLEAR_APP_CACHE:
                handleDeepClearAppCache(task);
                break;
            default:
                break;
        }
    }

    public void handleFeedBack(String taskId) {
        handleFeedBack(taskId, CloudCmdConstant.FEED_BACK_TYPE_ALL);
    }


    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public void setWeCarId(String weCarId) {
        this.mWeCarId = weCarId;
    }

    /**
     * "pm clear" wipes all of this package's data and stops the app. Exec failure is only printed.
     */
    private void clearAppData() {
        String[] command = {"pm", "clear", mPkgName};
        try {
            Runtime.getRuntime().exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the log root first. Extra paths come from mGetExtParams; null or empty lists add
     * nothing.
     */
    private void deleteLogFiles() {
        String logRootPath = CloudTaesLog.getRootPath();
        File file = new File(logRootPath);
        FileUtils.deleteFile(file);
        if (null != mGetExtParams) {
            List<String> extDeleteLogPaths = mGetExtParams.getExtDeleteLogPaths();
            if (extDeleteLogPaths == null || extDeleteLogPaths.size() == 0) {
                return;
            }
            for (String path : extDeleteLogPaths) {
                FileUtils.deleteFile(new File(path));
            }
        }
    }

    /**
     * Builds an "SDK" JSON object with fixed version strings, then ext versions. An ext key equal
     * to a fixed key overwrites it, because put replaces. On a JSONException the partly filled
     * object is still reported.
     */
    private void handleInfoReport(String taskId, boolean fromFeedBack) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        InfoReport infoReport = new InfoReport();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("taaHttpVersion", "1.2.249");
            jsonObject.put("cloudResVersion", "0.1.0.186");
            jsonObject.put("logVersion", "1.4.0.91");
            jsonObject.put("cloudlogVersion", "1.0.0.47");
            jsonObject.put("palSDKVersion", "4.1.0.119");
            if (null != mGetExtParams) {
                Map<String, String> extSDKVersions = mGetExtParams.getExtSDKVersions();
                if (extSDKVersions != null && extSDKVersions.size() != 0) {
                    Set<Map.Entry<String, String>> entries = extSDKVersions.entrySet();
                    for (Map.Entry<String, String> entry : entries) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        infoReport.put("SDK", jsonObject);
        infoReport.setAppName(mPkgName);
        infoReport.setTaskId(taskId);
        infoReport.report(fromFeedBack);
    }


    private void handleNetTest(String taskId, NetPing netPing, boolean fromFeedBack) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }
        NetTest netTest = new NetTest();
        // netPing must be non-null here; a task JSON that parses to null would throw.
        netTest.setUrlList(netPing.getUrlList());
        netTest.setTaskId(taskId);
        netTest.setWecarId(mWeCarId);
        netTest.setUserId(mUserId);
        netTest.setChannel(mChannel);
        netTest.setVin(TAESPalHelper.getInstance().getVin());
        netTest.setAppVer(PackageUtils.getAppVersionName(ApplicationHelper.getContext()));
        netTest.setPackageName(ApplicationHelper.getContext().getPackageName());

        NetTestUtil netTestUtil = new NetTestUtil();
        netTestUtil.start(netTest, fromFeedBack);
    }

    private void handleUploadLog(String taskId, LogUpload logUpload, boolean showToast) {
        if (!PackageUtils.getProcessName(mContext).equals(mProcessName)) {
            Log.d(TAG, "只在：" + mProcessName + " 进程中处理！");
            return;
        }

        String deviceId = TAESPalHelper.getInstance().getDeviceId();

        UploadConfig uploadConfig = new UploadConfig(mWeCarId, mChannel, deviceId);
        uploadConfig.setUserId(mUserId);
        uploadConfig.setTaskId(taskId);
        uploadConfig.setAppName(mPkgName);
        uploadConfig.setPkgName(ContextHolder.getContext().getPackageName());
        uploadConfig.setAppVer(PackageUtils.getAppVersionName(ContextHolder.getContext()));
        uploadConfig.setListener(new UploadListener() {

            private boolean mToastPending = showToast;

            @Override
            public void onSuccess(File file) {
                if (mToastPending) {
                    // The toast runs on the UI thread and clears mToastPending, so a later upload
                    // from the same call path does not toast twice.
                    ThreadPool.runUITask(this::showUploadSuccessToast);
                }
            }

            private void showUploadSuccessToast() {
                TAESToastUtils.show(ContextHolder.getContext(), "日志收集上报成功！", Toast.LENGTH_SHORT);
                mToastPending = false;
            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }

        });
        // Without logUpload, no time range is set on the config.
        if (null != logUpload) {
            uploadConfig.setTime(logUpload.getStartTime(), logUpload.getEndTime());
        }
        if (null != mGetExtParams) {
            List<String> extUploadLogPaths = mGetExtParams.getExtUploadLogPaths();
            if (extUploadLogPaths != null && extUploadLogPaths.size() != 0) {
                for (String uploadPath : extUploadLogPaths) {
                    uploadConfig.addOtherPath(uploadPath);
                }
            }
        }
        TaesLog.upload(ApplicationHelper.getContext(), uploadConfig);
    }

    /**
     * Each matching type runs its part separately: "all" or empty runs SDK info, then the net
     * test, then the log upload, all under the same taskId.
     */
    public void handleFeedBack(String taskId, String feedbackType) {

        Log.e(TAG, "handleFeedBack feedbackType:" + feedbackType);
        if (TextUtils.isEmpty(feedbackType)) {
            feedbackType = CloudCmdConstant.FEED_BACK_TYPE_ALL;
        }

        if (CloudCmdConstant.FEED_BACK_TYPE_SDK.equals(feedbackType) || CloudCmdConstant.FEED_BACK_TYPE_ALL.equals(feedbackType)) {
            // SDKInfo
            handleInfoReport(taskId, true);
        }

        if (CloudCmdConstant.FEED_BACK_TYPE_NET.equals(feedbackType) || CloudCmdConstant.FEED_BACK_TYPE_ALL.equals(feedbackType)) {
            //NetPing
            NetPing netPing = new NetPing();
            netPing.setUrlList(Arrays.asList("https://gateway.example/ping", "https://platform.example", "https://broker.example", "https://login.example/test", "https://www.portal.example", "https://www.company.example", "https://storage.example", "http://203.0.113.29/d?dn=gateway.example.&ip=1.1.1.1"));
            handleNetTest(taskId, netPing, true);
        }
        if (CloudCmdConstant.FEED_BACK_TYPE_LOG.equals(feedbackType) || CloudCmdConstant.FEED_BACK_TYPE_ALL.equals(feedbackType)) {
            //Log
            Calendar calendar = Calendar.getInstance();
            // The window runs from 24 hours before now to 10 minutes after. For example, with now
            // = 1,000,000 ms, endTime = 1,600,000 and startTime = 1,000,000 − 86,400,000.
            long endTime = calendar.getTimeInMillis() + 10 * 60 * 1000;
            calendar.add(Calendar.DATE, -1);
            long startTime = calendar.getTimeInMillis();
            String temData = "{\"moduleList\":[{\"moduleName\":\"TaesLog\"}],\"startTime\":" + startTime + ",\"endTime\":" + endTime + "}";
            LogUpload uploadLogCmd = GsonUtils.fromJson(temData, LogUpload.class);
            // Set again explicitly, so the window holds even if the JSON parse leaves these fields
            // unset.
            uploadLogCmd.setStartTime(startTime);
            uploadLogCmd.setEndTime(endTime);
            handleUploadLog(taskId, uploadLogCmd, true);
        }
    }

    /**
     * Expects {"files":[...],"sdcard":bool}. If "files" is present but "sdcard" is missing,
     * getBoolean throws, and no listed files are deleted. Ext cache paths are still deleted after
     * any JSON error.
     */
    private void deleteAppCacheFiles(Task task) {
        String dataJson = task.getTaskJson();
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            if (jsonObject.has("files")) {
                boolean sdcard = jsonObject.getBoolean("sdcard");
                JSONArray jsonArray = jsonObject.getJSONArray("files");
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        deleteFiles(jsonArray.getString(i), sdcard);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (null != mGetExtParams) {
            List<String> extDeleteAppCachePaths = mGetExtParams.getExtDeleteAppCachePaths();
            if (extDeleteAppCachePaths == null || extDeleteAppCachePaths.size() == 0) {
                return;
            }
            for (String path : extDeleteAppCachePaths) {
                FileUtils.deleteFile(new File(path));
            }
        }
    }
}
