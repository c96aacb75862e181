/*
 * Opens the feedback screens hosted by the configured service package, handing over the caller's
 * tag, package name, files to upload and a screenshot path. The three public wrappers differ only
 * in the action they choose and the display mode: the history center passes the caller's showMode,
 * plain feedback passes -1 so no mode is sent, and the generic variant passes everything through.
 * All of them end in startActivity, which builds a single explicit intent and logs rather than
 * throws when the launch fails.
 */
package com.tencent.wecarbase.client;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通过调用此接口可以直接显示反馈界面
 */
public class TaiFeedBackEntry {
    private static final String TAG = "bugreport";

    /**
     * 显示反馈界面以及反馈历史列表
     *
     * @param context            上下文
     * @param from               从哪里调用
     * @param mFilePathList      需要上传的文件列表
     * @param screenShotFilePath 需要上传的截屏文件
     */
    public static void startFeedBackCenterActivity(Context context, String from, ArrayList<String> mFilePathList, String screenShotFilePath, int showMode) {
        startActivity(context, from, "com.tencent.wecarbase.bugreport.FEEDBACK_HISTORY",
                mFilePathList, screenShotFilePath, showMode, null);
    }

    /**
     * 单纯显示反馈界面
     *
     * @param context            上下文
     * @param from               从哪里调用
     * @param mFilePathList      需要上传的文件列表
     * @param screenShotFilePath 需要上传的截屏文件
     */
    public static void startFeedBackActivity(Context context, String from, ArrayList<String> mFilePathList, String screenShotFilePath) {
        // showMode -1 means no showMode extra reaches the feedback screen.
        startActivity(context, from, "com.tencent.wecarbase.bugreport.SUGGEST_AND_FEEDBACK",
                mFilePathList, screenShotFilePath, -1, null);
    }

    /**
     * 显示反馈界面以及反馈历史列表
     *
     * @param context            上下文
     * @param from               从哪里调用
     * @param action             调用action
     * @param mFilePathList      需要上传的文件列表
     * @param screenShotFilePath 需要上传的截屏文件
     * @param showMode           显示模式，小于0时不传
     * @param extraMap           附加参数, 包含key-value的map
     */
    public static void startFeedBackCenterActivity(Context context, String from, String action, ArrayList<String> mFilePathList, String screenShotFilePath, int showMode, Map<String, String> extraMap) {
        startActivity(context, from, action, mFilePathList, screenShotFilePath, showMode, extraMap);
    }

    /**
     * Requires a non-null context; a null one is logged and nothing is launched.
     */
    public static void startActivity(Context context, String from, String action, ArrayList<String> mFilePathList, String screenShotFilePath, int showMode, Map<String, String> extraMap) {
        if (context == null) {
            LogUtils.e(TAG, "startActivity action:" + action + " and error context is null!");
            return;
        }
        LogUtils.d(TAG, " feedback startActivity action:" + action + " mFilePathList = " + mFilePathList + " screenShotFilePath = " + screenShotFilePath + " pkgName = " + context.getPackageName());
        try {
            Intent intent = new Intent();
            // NEW_TASK lets callers pass an application or service context, which cannot start an
            // activity in an existing task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(action);
            intent.putExtra("from", from);
            intent.putExtra("mScreenShotFilePath", screenShotFilePath);
            // The receiving screen gets the launching app's package name from the supplied
            // context.
            intent.putExtra("pkgName", context.getPackageName());

            // Zero and positive values are sent; for example 0 is passed through while -1 omits
            // the extra entirely.
            if (showMode >= 0) {
                intent.putExtra("showMode", showMode);
            }
            // As in the account entry, only the immerse key of extraMap is forwarded.
            if (extraMap != null && extraMap.containsKey("immerse")) {
                intent.putExtra("immerse", extraMap.get("immerse"));
            }

            // Looked up inside the try, so a failure reading the configuration is logged like a
            // failed launch.
            String serviceName = ConfigManager.getInstance().getConfig().getServiceConfig().getPackageName();
            // Setting the package makes the intent explicit to the service app, so only its
            // matching activity can receive it.
            intent.setPackage(serviceName);
            intent.putStringArrayListExtra("mFilePathList", mFilePathList);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "startFeedBackActivity, error: " + Log.getStackTraceString(e));
        }
    }
}
