/*
 * Exposes download controls to page JavaScript inside the video player: a page can start a
 * download task, query or cancel it by id, ask for an install, check whether a package is
 * installed and read the download button's state. Every call except hasDownloadAbility first runs
 * checkEnvironment. That method compares the host of the ad controller's getAdvType() value with
 * the host of the WebView's current URL, so a call from a page on another host gets a fixed
 * fallback value. Starting and installing share the mIsClick flag, which lets only the first of
 * them go ahead in a given object, and each posts a message to mHandler. setVideoOpController must
 * be called before any bridge call can pass the host check.
 */
package com.tencent.mtt.video.internal.player.ui;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tencent.common.utils.LogUtils;
import com.tencent.common.utils.StringUtils;
import com.tencent.common.utils.UrlUtils;
import com.tencent.mtt.video.browser.export.player.IVideoWebViewProxy;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.VideoConfig;
import com.tencent.mtt.video.internal.player.downloadbubble.QBDownloadButtonManager;
import com.tencent.mtt.video.internal.player.ui.floatelement.BubbleDownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoProductDownloadObject {
    /**
     * What codes for mHandler. Each start or install request removes any pending message of its
     * own code before sending a new one, so at most one of each code waits in the queue.
     */
    public static final int MSG_ADD_DOWNLOAD_TASK = 0;
    public static final int MSG_INSTALL_DOWNLOAD_TASK = 1;
    private static final String TAG = "VideoProductDownloadObject";

    /**
     * Return values of checkApkStatus.
     */
    public static final int QBAPK_UNINSTALL = 0;
    public static final int QBAPK_INSTALL = 1;

    /**
     * getDownloadStatus starts from STATUS_DEFAULT and otherwise returns the raw
     * QBDownloadButtonManager state, or -1 when that state is null.
     */
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSED = 2;
    public static final int STATUS_SUCCESSFUL = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_REMOVED = 5;

    /**
     * Package-private and set through setVideoOpController. Supplies the host that
     * checkEnvironment accepts and the priority passed on as the media type.
     */
    AdvController mMyOpController;
    private PlayerController mMyMediaController;
    private IVideoWebViewProxy mWebview;
    private Handler mHandler;
    /**
     * Set only by the constructor; while it is true, installDownloadTask does nothing.
     */
    private boolean mIsPreload = true;

    /**
     * Set to true by the first start or install request that passes the host check. While it is
     * true, addDownloadTaskInternal returns -1 and installDownloadTask returns without acting;
     * nothing in this class sets it back to false.
     */
    boolean mIsClick = false;


    public VideoProductDownloadObject(PlayerController mediactroller, IVideoWebViewProxy platDependentCommon, boolean isPreload){
        mMyMediaController = mediactroller;
        mWebview = platDependentCommon;
        mIsPreload = isPreload;

       mHandler = new DownloadHandler(this);

    }


    private boolean checkEnvironment(){
        boolean flag = false;
        if(mMyMediaController != null){
            try{
                String orignal = UrlUtils.getHost(mMyOpController.getAdvType());
                String current=  UrlUtils.getHost(mWebview.getUrl());
                LogUtils.d(TAG,"checkEnvironment" + orignal + "url host" + current);
                if(StringUtils.isStringEqualsIgnoreCase(orignal, current)){
                    flag = true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        return flag;
    }

    void setVideoOpController(AdvController controller){
        mMyOpController = controller;
    }

    /**
     * Takes a JSON object with taskName, taskUrl and appId. A parse failure is swallowed and
     * leaves the empty defaults, so the request still reaches addDownloadTaskInternal with an
     * empty name and URL.
     */
    @JavascriptInterface
    public long addDownloadTask(String params){
        String fileName = "";
        String downloadUrl = "";
        String pName = "";

        try {
            JSONObject payloadObj = new JSONObject(params);
            fileName = VideoUtils.getJsonString(payloadObj, "taskName");
            downloadUrl = VideoUtils.getJsonString(payloadObj, "taskUrl");
            pName = VideoUtils.getJsonString(payloadObj, "appId");
        } catch (Exception e) {
        }
        return addDownloadTaskInternal(fileName, downloadUrl, pName, null);
    }

    /**
     * Two-string overload that has no package name and no click page URL.
     */
    @JavascriptInterface
    public long addDownloadTask(String fileName, String downloadUrl) {
        return addDownloadTaskInternal(fileName, downloadUrl, null, null);
    }

    /**
     * Like the JSON addDownloadTask, but also reads clickPageUrl; only JSONException is caught
     * here.
     */
    @JavascriptInterface
    public long addDownloadTaskExtend(String params) {
        String fileName = "";
        String downloadUrl = "";
        String pName = "";
        String clickPageUrl = "";
        try {
            JSONObject payloadObj = new JSONObject(params);
            fileName = VideoUtils.getJsonString(payloadObj, "taskName");
            downloadUrl = VideoUtils.getJsonString(payloadObj, "taskUrl");
            pName = VideoUtils.getJsonString(payloadObj, "appId");
            clickPageUrl = VideoUtils.getJsonString(payloadObj,"clickPageUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addDownloadTaskInternal(fileName, downloadUrl, pName, clickPageUrl);
    }


    /**
     * Returns the download id from BubbleDownloadManager. It returns -1 when the host check fails,
     * when mIsClick is already set, when the manager returns null or when anything throws. The
     * MSG_ADD_DOWNLOAD_TASK message carrying the file name is sent before the task is added, so it
     * goes out even if adding then fails.
     */
    private long addDownloadTaskInternal(String fileName, String downloadUrl, String pName, String clickPageUrl){
        long downloadId = -1l;
        if(checkEnvironment()) {
            try {
                if(!mIsClick) {
                    mIsClick = true;
                    mHandler.removeMessages(MSG_ADD_DOWNLOAD_TASK);
                    Message message = mHandler.obtainMessage(MSG_ADD_DOWNLOAD_TASK);
                    message.obj = fileName;
                    mHandler.sendMessage(message);

                    // A fixed package name is filled in only when three things hold: no package
                    // name was given, isQqHost() is true and the manager treats the URL as a
                    // direct download.
                    if (TextUtils.isEmpty(pName) && BrowserPackageUtils.isQqHost() && BubbleDownloadManager.getInstance().isDirectDownloadUrl(downloadUrl)) {
                        pName = "YOUR_APP_ID";
                    }

                    int mediaType = 0;

                    // Media type stays 0 when no ad controller is set; otherwise it is the
                    // controller's priority.
                    if (mMyOpController != null) {
                        mediaType = mMyOpController.getPriority();
                    }

                    Object object = BubbleDownloadManager.getInstance().addDownloadTask(mMyMediaController, downloadUrl, fileName, pName, mediaType, clickPageUrl);
                    if (object != null) {
                        // The manager returns an Object. A non-null result is unboxed as Long, and
                        // any other type throws a ClassCastException, which the catch turns into
                        // -1.
                        downloadId = (Long) object;
                    } else {
                        downloadId = -1l;
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                downloadId = -1l;
            }
            LogUtils.d(TAG, "downloadId" + downloadId);
        }
        return downloadId;
    }

    /**
     * Returns the Boolean that BubbleDownloadManager.queryTaskInfo gives for this id. It returns
     * false if the host check fails, the result is null or the call throws.
     */
    @JavascriptInterface
    public boolean cancelDownloadTask(long id) {
        boolean ret = false;
        if(checkEnvironment()){
            try {
                Object object = BubbleDownloadManager.getInstance().queryTaskInfo(mMyMediaController,id);
                if(object != null){
                    ret = (boolean)object;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                ret = false;
            }
            LogUtils.d(TAG,"cancelDownloadTask" + id + "res " + ret);
        }
        return ret;
    }

    @JavascriptInterface
    public int queryDownloadTask(long id) {
        int ret = 0;
        if(checkEnvironment()){
            try {
                Object state = BubbleDownloadManager.getInstance().queryTaskState(mMyMediaController, id);
                if(state != null) {
                    ret = (int) state;
                }else{
                    ret = -1;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                ret = 0;
            }
            LogUtils.d(TAG, "queryDownloadTask" + ret);
        }
        return ret;
    }


    @JavascriptInterface
    public void installDownloadTask(long id) {
        if(checkEnvironment() &&  !mIsPreload) {
            try {
                if(!mIsClick) {
                    mIsClick = true;
                    int mediaType = mMyOpController.getPriority();

                    if (mMyOpController != null) {
                        mMyOpController.getPriority();
                    }
                    BubbleDownloadManager.getInstance().queryTaskWithAbility(mMyMediaController, id,mediaType);
                    mHandler.removeMessages(MSG_INSTALL_DOWNLOAD_TASK);
                    Message message = mHandler.obtainMessage(MSG_INSTALL_DOWNLOAD_TASK);
                    mHandler.sendMessage(message);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            LogUtils.d(TAG,"installDownloadTask" + id);
        }
    }

    @JavascriptInterface
    public int checkApkStatus(String packageName) {
        // A failed host check reports the package as installed. Otherwise the result is
        // QBAPK_INSTALL when package info is found, and also when VideoConfig.isOpenUrlByMiniQb()
        // is true. Example: package absent and that flag false gives QBAPK_UNINSTALL.
        int status = 0;
        if(!checkEnvironment()){
            status = QBAPK_INSTALL;
            LogUtils.d(TAG, "checkQbApkStatus +packageName" + packageName + status);
            return status;
        }
        PackageInfo packageInfo = BrowserPackageUtils.getPackageInfoOrNull(packageName,mMyMediaController.getContext(),128);
        if(packageInfo != null){
            status = QBAPK_INSTALL;
            LogUtils.d(TAG,"checkQbApkStatus +packageName" + packageName + status);
        }else{
            status = QBAPK_UNINSTALL;
            LogUtils.d(TAG,"checkQbApkStatus +packageName" + packageName + status);
            if(VideoConfig.getInstance().isOpenUrlByMiniQb())
            {
                LogUtils.d("OpenUrlByMiniQb","checkApkStatus OpenUrlByMiniQb by MiniQb");
                status = QBAPK_INSTALL;
            }
        }
        return  status;
    }

    @JavascriptInterface
    public int getDownloadStatus(){
        int status = STATUS_DEFAULT;
        if(checkEnvironment()) {
            try {
                 Byte state = QBDownloadButtonManager.getInstance().getState();
                if(state != null) {
                    status = (int)(byte)state;
                }else{
                    status = -1;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                status = 0;
            }
            LogUtils.d(TAG, "queryDownloadTask" + status);
        }
        return status;
    }

    @JavascriptInterface
    public int hasDownloadAbility(){
        int hasAbility = 1;
        return  hasAbility;
    }
}
