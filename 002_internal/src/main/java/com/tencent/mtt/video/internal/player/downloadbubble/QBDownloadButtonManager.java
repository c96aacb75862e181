/*
 * A single shared instance keeps the state of a browser download-and-install button in one byte
 * and turns it into calls on registered DownloadButtonListener objects. Clicks enter through
 * requestDownload, which refreshes the state, checks the network and may ask for confirmation
 * before handing the bundle to RequestDownloadTask; performAction then moves the state according
 * to its current value. Download events from QBDownloadManager are posted as task objects onto a
 * main-looper Handler, while install and uninstall events dispatch directly. When the package file
 * is already on disk, handleMessage plays a simulated progress animation and then starts
 * installation; refreshState reconciles the byte with the installed version and the download
 * manager before most decisions.
 */
package com.tencent.mtt.video.internal.player.downloadbubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.BrowserPackageUtils;
import com.tencent.mtt.video.internal.bubble.BubbleBuryingPoint;
import com.tencent.mtt.video.internal.bubble.ProductHelper;
import com.tencent.mtt.video.internal.bubble.VideoUtils;
import com.tencent.mtt.video.internal.engine.BroadcastListener;
import com.tencent.mtt.video.internal.engine.BroadcastReceiverManager;
import com.tencent.mtt.video.internal.engine.EngineConfig;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.mtt.video.internal.player.ui.floatelement.BubbleDownloadManager;
import com.tencent.tbs.common.download.qb.QBDownloadListener;
import com.tencent.tbs.common.download.qb.QBDownloadManager;
import com.tencent.tbs.common.download.qb.QBInstallListener;
import com.tencent.tbs.common.stat.TBSStatManager;
import com.tencent.tbs.common.ui.MttToaster;

import java.util.ArrayList;

/**
 * Acts as its own Handler.Callback, so the delayed messages queued on the handler come back to
 * handleMessage on the main thread.
 */
public class QBDownloadButtonManager
        implements android.os.Handler.Callback, BroadcastListener, QBDownloadListener, QBInstallListener {
    private static final String TAG = "Bubble";

    /**
     * Holds one of the STATE_ values below and is written both by click handling and by download
     * and install callbacks; refreshState can overwrite it at any time.
     */
    public byte downloadState = STATE_IDLE;
    /**
     * Created on the first getInstance call; the constructor's registrations therefore happen once
     * per process.
     */
    private static QBDownloadButtonManager sInstance = null;

    public final static byte STATE_IDLE = 0;

    public final static byte STATE_INSTALL = 1;

    public final static byte STATE_DOWNLOAD = 2;

    public final static byte STATE_INSTALLING = 3;

    public final static byte STATE_PROGRESS = 4;

    public final static byte STATE_PAUSE = 5;

    public final static byte STATE_FAIL = 6;

    /**
     * WAITING is set by refreshState when the package file is already downloaded; a click on it
     * starts the simulated progress rather than a real download.
     */
    public final static byte STATE_WAITING = 8;

    /**
     * The FAKE states mirror PROGRESS and PAUSE but are driven only by the handler tick on
     * fakeProgress, not by the download manager.
     */
    public final static byte STATE_FAKE_PROGRESS = 9;

    public final static byte STATE_FAKE_PAUSE = 10;

    /**
     * Despite its name, this code drives the simulated progress tick every 100 ms; the other two
     * fire 2000 ms and 1500 ms after the fail and installing views are shown.
     */
    private final static int REMOVE_WAITING_STATE = 1;

    private final static int REMOVE_FAIL_STATE = 2;

    private final static int REMOVE_INSTALLING_STATE = 3;

    /**
     * Toast text shown by requestDownload and performAction when EngineConfig reports no network.
     */
    private final static String TEXT_NETWORK_FAIL = "\u5f53\u524d\u7f51\u7edc\u5df2\u65ad\u5f00\uff0c\u8bf7\u8fde\u63a5\u7f51\u7edc\u540e\u91cd\u8bd5";

    /**
     * This and the fields down to isMiniQB are overwritten from the bundle on every performAction
     * call and reused by later ticks and callbacks.
     */
    private int miniQBSourcePosId = 0;

    /**
     * Simulated progress that moves in steps of 3 from where it was left; it is kept across a fake
     * pause so a resume continues from the same value.
     */
    private int fakeProgress = 0;

    /**
     * Set by the download callbacks before their task is posted, so the listeners read the latest
     * value.
     */
    private int downloadProgress = 0;

    private Handler handler = null;

    private ArrayList<DownloadButtonListener> callbacks = null;

    /**
     * Stored by requestDownload and later passed to the confirmation helpers in performAction; it
     * is null until the first request.
     */
    private Context context;

    // 视频播放页 需要传递一个url  打点用
    private String openUrl = null;

    // 入口类型
    private int abilityType = 1;

    // 作用的屏幕模式  小屏 竖屏 全屏
    private int screenMode = 102;

    private boolean isMiniQB = false;

    /**
     * Registers for download, install and broadcast events once; the handler uses the main looper
     * so posted tasks and messages run on the UI thread.
     */
    private QBDownloadButtonManager() {
        handler = new Handler(Looper.getMainLooper(), this);
        callbacks = new ArrayList<DownloadButtonListener>();
        QBDownloadManager.getInstance().registerQBDownloadListener(this);
        QBDownloadManager.getInstance().registerQBInstallListener(this);
        // 监听浏览器卸载的广播
        BroadcastReceiverManager.getInstance().addListener(this);
    }

    public static QBDownloadButtonManager getInstance() {
        if (sInstance == null) {
            sInstance = new QBDownloadButtonManager();
        }
        return sInstance;
    }

    /**
     * Maps a state to one listener call; IDLE has no case and shows nothing. Progress is capped,
     * so 130 is shown as 100. FAIL and INSTALLING queue a removal message for each listener
     * notified, so with two listeners two messages are queued and each one notifies every
     * listener.
     */
    private void notifyListener(DownloadButtonListener callback, byte state) {

        if (callback == null)
            return;

        switch (state) {
            case STATE_INSTALL:
                callback.showInstalled();
                break;
            case STATE_DOWNLOAD:
                callback.showDownload();
                break;
            case STATE_PROGRESS:
                callback.showProgress(Math.min(100, downloadProgress));
                break;
            case STATE_PAUSE:
                callback.showPause(downloadProgress);
                break;
            case STATE_FAIL:
                callback.showFail();
                handler.sendEmptyMessageDelayed(REMOVE_FAIL_STATE, 2000);
                break;
            case STATE_INSTALLING:
                callback.showInstalling();
                handler.sendEmptyMessageDelayed(REMOVE_INSTALLING_STATE, 1500);
                break;
            case STATE_WAITING:
                callback.showDownload();
                break;
            case STATE_FAKE_PROGRESS:
                callback.showProgress(Math.min(100, fakeProgress));
                break;
            case STATE_FAKE_PAUSE:
                callback.showPause(fakeProgress);
                break;
        }
    }

    /**
     * The keys written here are the same ones performAction reads back, so a bundle built here
     * restores all five fields.
     */
    public static Bundle buildBundle(String url, int abilityType, int screenMode, boolean isMiniQB,
            int miniQBSourcePosId) {
        Bundle b = new Bundle();
        b.putString("openUrl", url);
        b.putInt("abilityType", abilityType);
        b.putInt("screenMode", screenMode);
        b.putBoolean("isMiniQB", isMiniQB);
        b.putInt("miniQBSourcePosId", miniQBSourcePosId);
        return b;
    }

    /**
     * 下载统计
     * 
     * @param abilityType 入口类型
     */
    private void reportClickStat(int abilityType) {
        // Only types 4, 5, 13, 17, 19 and 20 produce an action; any other type leaves it null and
        // nothing is reported. Types 19 and 20 use a fixed code with no screen-mode suffix.
        String action = null;
        switch (abilityType) {
        	case 4:
                // 打点 ADNT181 点击下载
                action = "ADNT181"
                        + VideoUtils.getSuffixByType(screenMode);
                break;
            case 5:
                // 打点 ADNT159 点击下载
                action = "ADNT159" + VideoUtils.getSuffixByType(screenMode);
                break;
            case 13:
            case 17:
                action = "ADNT175" + VideoUtils.getSuffixByType(screenMode);
                break;
            case 19:
            case 20:
                action = "AWTSP007";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(action)) {
            TBSStatManager.getInstance().userBehaviorStatistics(action);
            LogUtils.d(TAG, "BuryingPoint " + action);
        }

    }

    /**
     * Same mapping as reportClickStat, but with the codes for resuming a paused download.
     */
    private void reportResumeStat(int abilityType) {

        String action = null;
        switch (abilityType) {
        	case 4:
                // 打点 ADNT183 点继续
                action = "ADNT183"
                        + VideoUtils.getSuffixByType(screenMode);
                break;
            case 5:
                // 打点 ADNT163 点继续
                action = "ADNT163" + VideoUtils.getSuffixByType(screenMode);
                break;
            case 13:
            case 17:
                action = "ADNT177" + VideoUtils
                .getSuffixByType(screenMode);
                break;
            case 19:
            case 20:
                action = "AWTSP009";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(action)) {
            TBSStatManager.getInstance().userBehaviorStatistics(action);
            LogUtils.d(TAG, "BuryingPoint " + action);
        }
    }

    /**
     * Same mapping as reportClickStat, but with the codes for pausing a download.
     */
    private void reportPauseStat(int abilityType) {
        String action = null;
        switch (abilityType) {
        	case 4:
                // 打点 ADNT182 点暂停
                action = "ADNT182"
                        + VideoUtils.getSuffixByType(screenMode);
                LogUtils.d(TAG, "BuryingPoint " + action);
                break;
            case 5:
                // 打点 ADNT162 点暂停
                action = "ADNT162" + VideoUtils.getSuffixByType(screenMode);
                break;
            case 13:
            case 17:
                action = "ADNT176" + VideoUtils
                .getSuffixByType(screenMode);
                break;
            case 19:
            case 20:
                action = "AWTSP008";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            TBSStatManager.getInstance().userBehaviorStatistics(action);
            LogUtils.d(TAG, "BuryingPoint " + action);
        }

    }

    /**
     * Each tick adds 3 to fakeProgress. Starting at 0 it shows 3, 6 and so on up to 96; at 99 it
     * is clamped to 100. The next tick reaches 103, which resets the counter and finishes, about
     * 3.4 seconds in all.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == REMOVE_WAITING_STATE) {
            // 假进度：每 100ms 前进 3
            fakeProgress = fakeProgress + 3;
            if (fakeProgress >= 100) {
                // 重新开始一下
                String url = null;
                // The object carries the openUrl given when the tick was first scheduled, and each
                // reschedule passes it on unchanged.
                if (msg.obj != null)
                    url = (String) msg.obj;
                fakeProgress = 0;
                // If the file disappeared during the animation, the state falls back to IDLE and
                // performAction starts over. refreshState then chooses DOWNLOAD, so a real
                // download begins.
                if (QBDownloadManager.getInstance().isQBDownloaded()) {
                    downloadState = STATE_INSTALLING;
                    BubbleDownloadManager.getInstance().installDownloadedFile(url, abilityType, screenMode,
                            isMiniQB, miniQBSourcePosId);
                    dispatchState(downloadState);
                } else {
                    downloadState = STATE_IDLE;
                    performAction(buildBundle(openUrl, abilityType, screenMode, isMiniQB, miniQBSourcePosId));
                }
                return true;

            }

            // Keeps the last visible step at exactly 100 before the finishing tick runs.
            if (fakeProgress + 3 > 100) {
                fakeProgress = 100;
            }

            downloadState = STATE_FAKE_PROGRESS;
            // The tick reschedules itself; removing REMOVE_WAITING_STATE messages is the only way
            // shown to stop it before it finishes.
            handler.sendMessageDelayed(handler.obtainMessage(REMOVE_WAITING_STATE, msg.obj), 100);
            dispatchState(downloadState);
        } else if (msg.what == REMOVE_FAIL_STATE) {
            for (DownloadButtonListener callback : callbacks) {
                callback.onFailStateRemoved();
            }

        } else if (msg.what == REMOVE_INSTALLING_STATE) {
            for (DownloadButtonListener callback : callbacks) {
                callback.onInstallingStateRemoved();
            }
        }
        return true;
    }

    /**
     * Maps the result code of startDownload2 to a state. Codes not listed, such as 0, leave the
     * current state unchanged, so the button keeps its old view.
     */
    private byte resolveState(int want) {
        byte actual = downloadState;// 一开始是原来的状态
        switch (want) {
            case -5:
            case -2:
                actual = STATE_FAIL;
                break;
            case -4:
                actual = STATE_INSTALLING;
                break;
            case -3:
            case 1:
                actual = STATE_PROGRESS;
                break;
            case -1:
                actual = STATE_INSTALL;
                break;
        }

        return actual;

    }

    public void dispatchState(byte state) {
        for (DownloadButtonListener callback : callbacks) {
            notifyListener(callback, state);
        }
    }

    /**
     * Clicks are ignored while real or simulated progress runs. The local abilityType is 0 without
     * a bundle and only chooses the confirmation. INSTALLING and both paused states skip
     * confirmation. Otherwise the task runs here only when confirmDownload returns true.
     */
    public void requestDownload(Context context, Bundle b) {
        this.context = context;
        refreshState();

        // 如果用户点击了正在下载的那个按钮
        if (downloadState == STATE_PROGRESS || downloadState == STATE_FAKE_PROGRESS) {
            return;
        }
        // 没有网的情况下
        if (!EngineConfig.getInstance().isNetAvailable()) {
            MttToaster.show(TEXT_NETWORK_FAIL, Toast.LENGTH_SHORT);
            return;
        }

        Runnable runnable = new RequestDownloadTask(this, b);
        int abilityType = 0;
        if (b != null) {
            abilityType = b.getInt("abilityType");
        }

        if (downloadState == STATE_INSTALLING || downloadState == STATE_FAKE_PAUSE || downloadState == STATE_PAUSE) {
            runnable.run();
            return;
        }

        // ---------显示提示框
        if (ProductHelper.confirmDownload(context, abilityType, runnable))
            runnable.run();
    }

    /**
     * The bundle fields replace the stored ones. A missing int key yields 0, because Bundle.getInt
     * defaults to 0.
     */
    public void performAction(Bundle b) {
        if (!EngineConfig.getInstance().isNetAvailable()) {
            MttToaster.show(TEXT_NETWORK_FAIL, Toast.LENGTH_SHORT);
            return;
        }
        // 清除之前的 handle失败的消息
        if (downloadState == STATE_FAIL) {
            handler.removeMessages(REMOVE_FAIL_STATE);
        }


        if (b != null) {
            abilityType = b.getInt("abilityType");
            openUrl = b.getString("openUrl");
            isMiniQB = b.getBoolean("isMiniQB", false);
            screenMode = b.getInt("screenMode");
            miniQBSourcePosId = b.getInt("miniQBSourcePosId");
        }

        // 新版浏览器已安装时，点击直接打开
        if (isNewPacketInstalled()) {
            BubbleBuryingPoint.handleBubbleClick(openUrl, VideoManager.getInstance().getApplicationContext(),
                    abilityType, screenMode);
            return;
        }

        switch (downloadState) {
            case STATE_IDLE:
                // refreshState never leaves IDLE in place: it always turns it into INSTALL,
                // WAITING or DOWNLOAD. The recursive call therefore goes only one level deep.
                refreshState();
                performAction(b);
                break;
            case STATE_DOWNLOAD:
                downloadState = resolveState(BubbleDownloadManager.getInstance().startDownload2(false, openUrl,
                        abilityType, "", screenMode, isMiniQB, miniQBSourcePosId));
                dispatchState(downloadState);
                // The click is counted only when startDownload2 yields PROGRESS.
                if (downloadState == STATE_PROGRESS)
                    reportClickStat(abilityType);

                break;
            case STATE_PROGRESS:
                // The download is paused before the cancel prompt. The cancel task runs
                // immediately only when confirmCancelDownload returns true.
                QBDownloadManager.getInstance().pauseDownload();
                downloadState = STATE_PAUSE;
                dispatchState(downloadState);
                reportPauseStat(abilityType);
                Runnable cancel = new CancelDownloadTask(this);
                Runnable dismiss = new CancelDismissTask(this);
                if (ProductHelper.confirmCancelDownload(context, abilityType, cancel, dismiss))
                    cancel.run();
                break;
            case STATE_WAITING:
                // Starts the simulated progress from the current fakeProgress value, which is 0
                // the first time.
                handler.sendMessageDelayed(handler.obtainMessage(REMOVE_WAITING_STATE, openUrl), 100);
                downloadState = STATE_FAKE_PROGRESS;
                dispatchState(downloadState);
                reportClickStat(abilityType);
                break;
            case STATE_FAKE_PROGRESS:
                // Stops the tick but keeps fakeProgress, so the fake-pause branch resumes from the
                // same value.
                handler.removeMessages(REMOVE_WAITING_STATE);
                downloadState = STATE_FAKE_PAUSE;
                dispatchState(downloadState);
                reportPauseStat(abilityType);
                // Here the prompt is given ResumeDownloadTask and ResumeDismissTask instead of the
                // cancel tasks used for a real download.
                Runnable cancelFake = new ResumeDownloadTask(this);
                Runnable dismissFake = new ResumeDismissTask(this);
                if (ProductHelper.confirmCancelDownload(context, abilityType, cancelFake, dismissFake))
                    cancelFake.run();
                break;
            case STATE_PAUSE:
                QBDownloadManager.getInstance().resumeDownload();
                downloadState = STATE_PROGRESS;
                dispatchState(downloadState);
                reportResumeStat(abilityType);
                break;
            case STATE_FAKE_PAUSE:
                handler.sendMessageDelayed(handler.obtainMessage(REMOVE_WAITING_STATE, openUrl), 100);
                downloadState = STATE_FAKE_PROGRESS;
                dispatchState(downloadState);
                reportResumeStat(abilityType);
                break;
            case STATE_FAIL:
                // A retry clears the old file and progress first, then starts a new download
                // through the same code mapping as a first download.
                downloadProgress = 0;
                QBDownloadManager.getInstance().clearDownloadFile();
                downloadState = resolveState(BubbleDownloadManager.getInstance().startDownload2(false, openUrl,
                        abilityType, "", screenMode, isMiniQB, miniQBSourcePosId));
                dispatchState(downloadState);
                break;
            case STATE_INSTALLING:
                // Repeats installation while the file is still present; otherwise the state resets
                // to IDLE and the recursive call re-resolves it to DOWNLOAD.
                if (QBDownloadManager.getInstance().isQBDownloaded()) {
                    BubbleDownloadManager.getInstance().installDownloadedFile(openUrl, abilityType, screenMode,
                            isMiniQB, miniQBSourcePosId);
                    dispatchState(downloadState);
                    break;
                }
                downloadState = STATE_IDLE;
                performAction(b);
                break;
            case STATE_INSTALL:
                break;
            default:
                break;
        }
    }

    /**
     * Duplicates are ignored. A new listener is shown the refreshed state, with FAIL replaced by
     * DOWNLOAD so it starts on the download view and queues no fail-removal message.
     */
    public void addListener(DownloadButtonListener callback) {
        if (callback != null && callbacks != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
            byte state = refreshState();
            if (state == STATE_FAIL) {
                state = STATE_DOWNLOAD;
            }

            notifyListener(callback, state);
        }
    }

    /**
     * The installed check comes first and overrides everything else. INSTALL drops back to IDLE
     * when the package is gone, and IDLE resolves on whether the file exists. Any other state
     * takes PROGRESS for download status 2 or 4, FAIL for 3, and stays unchanged for other values.
     */
    private byte refreshState() {

        if (isNewPacketInstalled()) {
            downloadState = STATE_INSTALL;
            return downloadState;
        } else {
            if (downloadState == STATE_INSTALL) {
                downloadState = STATE_IDLE;
            }
        }

        if (downloadState == STATE_IDLE) {
            if (QBDownloadManager.getInstance().isQBDownloaded()) {
                downloadState = STATE_WAITING;
            } else {
                downloadState = STATE_DOWNLOAD;
            }
        } else if (downloadState == STATE_INSTALLING) {
            if (!QBDownloadManager.getInstance().isQBDownloaded()) {
                downloadState = STATE_DOWNLOAD;
            }
        } else {
            switch (QBDownloadManager.getInstance().getDownloadStatus()) {
                case 2:
                case 4:
                    downloadState = STATE_PROGRESS;
                    break;
                case 3:
                    downloadState = STATE_FAIL;
                    break;
            }
        }

        return downloadState;
    }

    /**
     * Always reconciles before returning, so callers never read a stale byte.
     */
    public byte getState() {
        refreshState();
        return downloadState;
    }

    public void removeListener(DownloadButtonListener callback) {
        if (callback != null && callbacks != null && callbacks.contains(callback))
            callbacks.remove(callback);
    }

    /**
     * Checks the installed browser version through BrowserPackageUtils using the application
     * context, so it works before any request has stored a context.
     */
    private boolean isNewPacketInstalled() {
        return (BrowserPackageUtils.isMttVersionAtLeast541100(VideoManager.getInstance()
                .getApplicationContext()));
    }

    /**
     * The download callbacks only record values and post a task, so listener updates run on the
     * main looper.
     */
    @Override
    public void onDownloadProgress(boolean isBackgroundTask, int progress) {

        LogUtils.d(TAG, "requestDownload" + "  onDownloadStart progress " + progress);
        downloadProgress = progress;
        handler.post(new DownloadProgressTask(this));
    }

    @Override
    public void onDownloadSucess(boolean isBackgroundTask, String taskName, Bundle bundle) {
        LogUtils.d(TAG, "requestDownload" + "  onDownloadSucess");
        downloadProgress = 0;
        handler.post(new DownloadSuccessTask(this));
    }

    @Override
    public void onDownloadPause(boolean isBackgroundTask, int progress) {
        LogUtils.d(TAG, "requestDownload" + "  onDownloadPause");
        handler.post(new DownloadPauseTask(this));
    }

    /**
     * A resume event changes no state; performAction already sets PROGRESS when it resumes.
     */
    @Override
    public void onDownloadResume(boolean isBackgroundTask, int state) {
        LogUtils.d(TAG, "requestDownload" + "  onDownloadResume");
    }

    @Override
    public void onDownloadStart(boolean isBackgroundTask) {
        handler.post(new DownloadStartTask(this));
        LogUtils.d(TAG, "requestDownload" + "  onDownloadStart ");
    }

    @Override
    public void onDownloadFailed(boolean isBackgroundTask, Bundle state) {
        handler.post(new DownloadFailedTask(this));

    }

    /**
     * Unlike the download callbacks, this dispatches at once on the calling thread and then
     * reports the install with the stored abilityType and screenMode.
     */
    @Override
    public boolean onInstalling() {
        downloadState = STATE_INSTALLING;
        dispatchState(downloadState);

        // 安装埋点
        BubbleBuryingPoint.reportInstalling(abilityType, screenMode);

        return false;
    }

    /**
     * Sets INSTALL so later clicks go through the installed branch in performAction.
     */
    @Override
    public boolean onInstallFinished() {
        LogUtils.d("QBDownloadButtonManager", "onInstallFinished");
        downloadState = STATE_INSTALL;
        dispatchState(downloadState);

        // 安装完成打点
        BubbleBuryingPoint.reportInstalled(abilityType, screenMode);
        return false;
    }

    /**
     * Also reached from onBroadcastReceived; it sets DOWNLOAD directly and does not call
     * refreshState.
     */
    @Override
    public boolean onUninstallFinished() {
        downloadState = STATE_DOWNLOAD;
        LogUtils.d(TAG, "QBDownloadButtonManager.onUninstallFinished");

        dispatchState(downloadState);

        return false;
    }

    /**
     * For a package removal the data string includes the package name, so any removed package
     * whose name contains the checked text resets the button.
     */
    @Override
    public void onBroadcastReceived(Intent intent) {
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
            String packageName = intent.getDataString();
            if (!TextUtils.isEmpty(packageName) && packageName.contains("com.tencent.mtt")) {
                onUninstallFinished();
            }
        }
    }
}
