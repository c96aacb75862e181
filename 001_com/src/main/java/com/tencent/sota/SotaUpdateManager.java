/*
 * Runs an app-update flow as one process-wide instance: ParamsBuilder.build() checks the
 * configuration, picks a storage folder, registers network, install-broadcast and safety
 * listeners, then starts an update check. A non-empty check result fills updateItems and moves an
 * integer state, and together with the safe flag that state decides when a download or install
 * reminder is shown. Downloads go through a download task that is created once, installs go
 * through the installer, and the callbacks of both move the state again. Each state or progress
 * change is posted through ThreadUtils2 to the registered callbacks, and several steps also record
 * events through the event uploader. onDestroy removes listeners and receivers and clears
 * initialized, so build() can run its full setup again.
 */
package com.tencent.sota;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.sota.bean.SotaDisplayStyleBean;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.bean.SotaUpdateItemBean;
import com.tencent.sota.download.ISotaDownloadProgressCallBack;
import com.tencent.sota.download.ISotaDownloadProgressListener;
import com.tencent.sota.eventupload.SotaEventUpload;
import com.tencent.sota.eventupload.SotaEventUploadImpl;
import com.tencent.sota.install.ISotaInstallRestoredListener;
import com.tencent.sota.reminder.InnerReminder;
import com.tencent.sota.reminder.ISotaReminder;
import com.tencent.sota.reminder.ISotaReminderCancelCallback;
import com.tencent.sota.reminder.ReminderDisplay;
import com.tencent.sota.utils.NetworkDetectUtils;
import com.tencent.sota.utils.ThreadUtils2;
import com.tencent.sota.utils.UpdateItemUtils;
import com.tencent.sota.utils.log.SotaLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import installer.InstallTaskListener;
import installer.SafeInstaller;
import installer.SafeInstallerImpl;
import safety.SafeCheck;
import safety.SafeCheckImpl;
import safety.SafeStateListener;
import sota.update.DownloadTaskImpl;
import sota.update.InstallCallback;
import sota.update.UpdateListCallback;
import update.check.UpdateCallback;
import update.check.UpdateManager;
import update.check.UpdateManagerImpl;

/**
 * Only one instance exists per class loader: the constructor is private and getInstance hands out
 * the holder's instance.
 */
public final class SotaUpdateManager implements ISotaUpdateManager {

    private static final String TAG = "SotaUpdateManager";

    /**
     * Reacts to connectivity changes by flushing events and retrying a failed download or a failed
     * check.
     */
    private final NetworkDetectUtils.NetworkAvailableListener networkListener  = new NetworkListener();
    private final SafeStateListener        safeListener     = new SafeCheckCallBack();
    /**
     * Copy-on-write lists let the posted notify loops iterate a snapshot while other threads add
     * or remove callbacks, without a ConcurrentModificationException.
     */
    private final Collection<ISotaStateCallBack> stateCallBacks = new CopyOnWriteArrayList<>();
    private final Collection<ISotaDownloadProgressCallBack> downloadProgressCallBacks = new CopyOnWriteArrayList<>();

    private final SafeCheck           safeChecker = new SafeCheckImpl();
    private final ParamsBuilder       paramsBuilder    = new ParamsBuilder();
    /**
     * Replaced as a whole on each non-empty check result. The same list object is passed to the
     * reminder, the download task and the installer.
     */
    private final List<SotaUpdateItemBean> updateItems      = new CopyOnWriteArrayList<>();
    private final UpdateManager       updateChecker    = new UpdateManagerImpl();
    private final UpdateCallback      updateCallBack   = new UpdateCheckCallBack();
    private final InstallCallback     downloadCallBack = new DownloadTaskCallBack();
    private final SafeInstaller             installer;
    private final InstallNotifyReceiver     installReceiver;
    private final ISotaReminderCancelCallback       reminderCancelCallBack;
    private final SotaEventUpload           eventUploader;
    private final List<ISotaReminder>       reminders;
    /**
     * Starts as an empty bean and is replaced only when a check returns a non-empty list.
     */
    private volatile SotaDisplayStyleBean   displayStyle;
    @Nullable
    private volatile ReminderDisplay        reminder;
    private volatile UpdateListCallback     downloader;
    private volatile ISotaInstallRestoredListener installRestoredListener;
    /**
     * Guards against a second registerReceiver call. registerInstallReceiver sets it and onDestroy
     * clears it.
     */
    private volatile boolean installReceiverRegistered;
    private volatile boolean initialized;
    /**
     * Set when a check finds items that are not all ready. The safe callback reads it, but only
     * while the state is 2, to show the download reminder once.
     */
    private volatile boolean pendingInstall;
    /**
     * Lets showReminder run while the safety check has not reported safe. The skip-safe paths set
     * it, and it is cleared after the posted reminder has been shown.
     */
    private volatile boolean reminderPending;
    /**
     * Set once all items are ready, so the install reminder can be shown when safety later turns
     * true. Each path that shows that reminder clears it.
     */
    private volatile boolean notifyOnSafe;
    private volatile boolean safe;
    /**
     * Set only when a check fails with code -2. The network listener then reruns the check.
     */
    private volatile boolean updateFailed;
    /**
     * Together with state 6 this lets the network listener restart a download. Finish, cancel and
     * stopDownload clear it.
     */
    private volatile boolean downloadFailed;
    /**
     * Reset by startInstall and set by any failure, so onInstallTaskCompleted can choose between 9
     * and 10.
     */
    private volatile boolean installFailed;
    /**
     * After construction it changes only through setCurrentState, which notifies only when the
     * value really changes.
     */
    private volatile int currentState;
    private volatile int downloadProgress;
    /**
     * ota更新模块目录
     */
    private volatile String  sotaDir;

    /**
     * The installer reports to InstallTaskCallBack, and broadcasts caught by installReceiver are
     * passed to installer.onInstallNotify, so install events from both sources end up in the same
     * state handling.
     */
    private SotaUpdateManager() {
        InstallTaskCallBack installTaskCallBack = new InstallTaskCallBack();
        installer = new SafeInstallerImpl(installTaskCallBack);
        installReceiver = new InstallNotifyReceiver(installer::onInstallNotify);
        reminderCancelCallBack = new ReminderCancelCallBack();
        eventUploader = new SotaEventUploadImpl();
        reminders = new CopyOnWriteArrayList<>();
        displayStyle = SotaDisplayStyleBean.createEmptyBean();
        pendingInstall = false;
        notifyOnSafe = false;
        currentState = 0;
        sotaDir = "";
    }

    /**
     * @return SotaManager对象
     */
    @Keep
    public static SotaUpdateManager getInstance() {
        // The holder class is initialised on first access, and the JVM's class-initialisation
        // rules make that creation happen only once, even across threads.
        return InstanceHolder.INSTANCE;
    }

    private void initSotaDirFromPackage(String packageName) {
        this.initSotaDir(packageName, null);
    }

    /**
     * Uses the configured Application as the context, so it needs setApplication to have been
     * called.
     */
    private void initSotaDir(String packageName, String dirFromOutSide) {
        initSotaDir(paramsBuilder.application, packageName, dirFromOutSide);
    }

    /**
     * Order of choice: a folder that is already set wins, then an outside folder, then a platform
     * folder. For example, on API 30 or later without all-files access the result is the app's
     * external files dir plus "sota"; otherwise it is a fixed folder under shared external storage
     * named after packageName, ending in "/sota".
     */
    private void initSotaDir(Context context, String packageName, String dirFromOutSide) {
        SotaLogUtil.d(TAG, "initSotaDir:" + this.sotaDir);
        if (!TextUtils.isEmpty(this.sotaDir)) {
            return;
        }
        // 优先外部目录
        if (!TextUtils.isEmpty(dirFromOutSide)) {
            // When called from build() the argument is paramsBuilder.dir itself, so the checked
            // value and the stored value are the same.
            this.sotaDir = paramsBuilder.dir;
            return;
        }
        // Environment.isExternalStorageManager only exists from API 30, and the version check
        // short-circuits first on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager()) {
            // 有部分SDK是R, 但没有权限
            File file = context.getExternalFilesDir("sota");
            this.sotaDir = file.getAbsolutePath();
        } else {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/" + packageName + "/sota";
            this.sotaDir = dir;
        }
    }

    /**
     * synchronized makes the compare and the write one atomic step across threads. Repeating a
     * value does nothing, so two install-start callbacks that both set 7 give only one
     * notification.
     */
    private synchronized void setCurrentState(int state) {
        if (currentState != state) {
            SotaLogUtil.d(TAG, "setCurrentState: " + state);
            currentState = state;
            postStateChanged();
        }
    }

    /**
     * skipSafe is kept in reminderPending, so when the check returns, showReminder can show a
     * reminder even though the safety check has not reported safe. The state becomes 1 before the
     * check starts, which the network listener reads as a check in progress.
     */
    private void checkUpdate(boolean skipSafe) {
        reminderPending = skipSafe;
        setCurrentState(1);
        updateFailed = false;
        updateChecker.startCheck(paramsBuilder.getApplication(), updateCallBack,
                paramsBuilder.isRelease(), paramsBuilder.getChannel(), paramsBuilder.getWecarId(), paramsBuilder.getDeviceId(), paramsBuilder.getUserId(), paramsBuilder.getPluginApps());
    }

    /**
     * notifyStateChanged reads currentState when the posted task runs, not when it is posted, so
     * two quick changes can both report the later value.
     */
    private void postStateChanged() {
        ThreadUtils2.post(this::notifyStateChanged);
    }

    private void notifyStateChanged() {
        for (ISotaStateCallBack callBack : stateCallBacks) {
            callBack.onSotaStateNotify(currentState);
        }
    }

    /**
     * The error values are captured in the lambda, so each failure is delivered with its own code
     * and log.
     */
    private void postDownloadFailed(int error, String errorLog) {
        ThreadUtils2.post(() -> notifyDownloadFailed(error, errorLog));
    }

    private void notifyDownloadFailed(int error, String errorLog) {
        for (ISotaDownloadProgressCallBack callBack : downloadProgressCallBacks) {
            callBack.onDownloadFailed(error, errorLog);
        }
    }

    private void postDownloadProgress() {
        ThreadUtils2.post(this::notifyDownloadProgress);
    }

    private void notifyDownloadProgress() {
        for (ISotaDownloadProgressCallBack callBack : downloadProgressCallBacks) {
            callBack.onProgressChange(downloadProgress);
        }
    }

    /**
     * Only 0 to 100 inclusive is accepted. A value such as 101 or -1 is logged and dropped, and
     * the last valid progress stays in place for listeners added later.
     */
    private void setDownloadProgress(int progress) {
        if (progress < 0 || progress > 100) {
            SotaLogUtil.d(TAG, "setDownloadProgress: Progress Err:" + progress);
        } else {
            downloadProgress = progress;
            postDownloadProgress();
        }
    }

    private void registerInstallReceiver(Context context) {
        // This flag keeps the receiver from being registered twice. onDestroy unregisters the
        // receiver and clears the flag.
        if (installReceiverRegistered) {
            return;
        }
        // Only this broadcast action reaches installReceiver, and the receiver passes it on to
        // installer.onInstallNotify.
        IntentFilter filter = new IntentFilter("com.tencent.sotainstaller.notification");
        context.registerReceiver(installReceiver, filter);
        installReceiverRegistered = true;
    }

    /**
     * The reminder gets the application, the display style as it is at creation time, the shared
     * item list, the outside reminders and the cancel callback.
     */
    private ReminderDisplay getReminder() {
        if (reminder == null) {
            reminder = new InnerReminder(
                    paramsBuilder.getApplication(),
                    displayStyle,
                    updateItems,
                    reminders,
                    reminderCancelCallBack);
        }
        return reminder;
    }

    /**
     * Nothing is shown unless safe is true or the call came from a skip-safe path. In that case
     * the safe callback later shows the reminder, using pendingInstall or notifyOnSafe. The show
     * itself is posted through ThreadUtils2.
     */
    private void showReminder(boolean actionActive, boolean cancelable) {
        if (safe || reminderPending) {
            ThreadUtils2.post(new Runnable() {
                @Override
                public void run() {
                    getReminder().show(actionActive, cancelable);
                    reminderPending = false;
                }
            });
        }
    }

    /**
     * One-shot: the listener is set to null after the first report, so later failures or
     * completion do not reach it again.
     */
    private void notifyRestoreFailed(String message) {
        if (installRestoredListener != null) {
            SotaLogUtil.d(TAG, "SotaUpdateManager.notifyRestoreFailed: " + message);
            installRestoredListener.onRestoreFailed(message);
            installRestoredListener = null;
        }
    }

    private void notifyRestoreCompleted() {
        if (installRestoredListener != null) {
            SotaLogUtil.d(TAG, "SotaUpdateManager.notifyRestoreCompleted: ");
            installRestoredListener.onRestoreCompleted();
            installRestoredListener = null;
        }
    }

    /**
     * With the safety check turned off, safe is set to true at once so that reminders are never
     * held back. With it on, the listener is added before init is called on the checker.
     */
    private void registerSafeListener() {
        if (paramsBuilder.isSafeCheck()) {
            safeChecker.addListener(safeListener);
            safeChecker.init(paramsBuilder.getApplication());
        } else {
            safe = true;
        }
    }

    @Keep
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Returns an empty string until build() or isHasRestoreInstallItem has chosen the folder.
     */
    @Keep
    @Override
    public String getDir() {
        return sotaDir;
    }

    /**
     * Works before build(), because it chooses the folder from the given context. A folder that is
     * already set is kept.
     */
    @Keep
    public boolean isHasRestoreInstallItem(Context context) {
        initSotaDir(context, context.getPackageName(), null);
        return installer.hasRestoreInstallItem(context);
    }

    @Keep
    public ParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    @Keep
    public SotaExternalBean getUpdateDataBean() {
        // Builds a new bean from the current style and item list on each call.
        return SotaExternalBean.createBean(displayStyle, updateItems);
    }

    /**
     * Results are passed to the installer only in state 7 (install running) or 9 (install failed).
     * In any other state they are logged and dropped.
     */
    @Keep
    public void installResultCallBack(int requestCode, int resultCode, Intent data) {
        if (7 == currentState || 9 == currentState) {
            installer.onInstallResult(requestCode, resultCode, data);
        } else {
            SotaLogUtil.d(TAG, "SotaUpdateManager.installResultCallBack: state err:" + currentState);
        }
    }

    /**
     * Tears down callbacks, reminders, listeners and the receiver, but keeps updateItems,
     * displayStyle, downloader and sotaDir. Clearing initialized lets a later build() register
     * everything again and start a new check.
     */
    @Keep
    @Override
    public void onDestroy() {
        SotaLogUtil.d(TAG, "SotaUpdateManager.onDestroy: ");
        for (ISotaReminder reminder : reminders) {
            if (reminder != null) {
                reminder.onDestroy();
            }
        }
        reminders.clear();
        reminder = null;
        installRestoredListener = null;
        downloadProgressCallBacks.clear();
        stateCallBacks.clear();
        installReceiver.clearListeners();
        if (paramsBuilder.isSafeCheck()) {
            safeChecker.removeListener(safeListener);
        }
        NetworkDetectUtils.getInstance().unregisterNetworkListener(networkListener);
        if (paramsBuilder.getApplication() != null) {
            // unregisterReceiver throws when the receiver is not registered. That exception is
            // caught here, so the registration flag is still cleared below.
            try {
                paramsBuilder.getApplication().unregisterReceiver(installReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        installReceiverRegistered = false;
        ThreadUtils2.removeAllCallbacks();
        initialized = false;
    }

    /**
     * The listener is stored before the installer is called, so callbacks fired during
     * restoreInstall reach it. The registration flag keeps the receiver from being registered a
     * second time.
     */
    @Keep
    public void restoreInstall(@NonNull Context context, @NonNull ISotaInstallRestoredListener listener) {
        this.installRestoredListener = listener;
        registerInstallReceiver(context);
        installer.restoreInstall(context);
    }

    /**
     * Allowed in any state but 4 as long as items exist. Setting reminderPending lets showReminder
     * pass without a safe report, and clearing pendingInstall stops the safe callback from showing
     * the same reminder again.
     */
    @Keep
    public void showDownloadReminderSkipSafeChecker() {
        if (4 != currentState && !updateItems.isEmpty()) {
            reminderPending = true;
            pendingInstall = false;
            showReminder(false, true);
        } else {
            SotaLogUtil.d(TAG, "showDownloadReminderSkipSafeChecker: State Err");
        }
    }

    /**
     * Runs on a ThreadUtils2 worker. It sets state 15 first and then 5 or 2, depending on whether
     * every item is ready.
     */
    @Keep
    public void showInstallReminderSkipSafeChecker() {
        if (updateItems.isEmpty()) {
            SotaLogUtil.d(TAG, "showInstallReminderSkipSafeChecker: State Err");
        } else {
            ThreadUtils2.execute(new Runnable() {
                @Override
                public void run() {
                    setCurrentState(15);
                    if (UpdateItemUtils.allReady(updateItems)) {
                        setCurrentState(5);
                        // Cleared so that a later safe report does not show the install reminder a
                        // second time. The show below does not wait for safe.
                        notifyOnSafe = false;
                        ThreadUtils2.post(new Runnable() {
                            @Override
                            public void run() {
                                getReminder().show(false, false);
                            }
                        });
                    } else {
                        // Items with a valid patch refresh their patch status first. The state is
                        // then set to 2, which is not 4, so the fallback call passes its state
                        // check.
                        for (SotaUpdateItemBean item : updateItems) {
                            if (item.hasValidPatch()) {
                                item.refreshPatchStatus(paramsBuilder.getApplication());
                            }
                        }
                        setCurrentState(2);
                        showDownloadReminderSkipSafeChecker();
                    }
                }
            });
        }
    }

    /**
     * Duplicates are ignored. A new listener is sent the current state right away through a posted
     * task. It is stored with the older callbacks, so it also gets every later change.
     */
    @Keep
    public void addStateListener(ISotaStateListener listener) {
        if (!stateCallBacks.contains(listener)) {
            stateCallBacks.add(listener);
            ThreadUtils2.post(() -> notifyStateToListener(listener));
        }
    }

    /**
     * Same as addStateListener, including the immediate post of the current state.
     */
    @Deprecated
    @Keep
    public void addStateCallBack(@NonNull ISotaStateCallBack callBack) {
        if (!stateCallBacks.contains(callBack)) {
            stateCallBacks.add(callBack);
            ThreadUtils2.post(() -> notifyStateTo(callBack));
        }
    }

    private void notifyStateTo(ISotaStateCallBack callBack) {
        callBack.onSotaStateNotify(currentState);
    }

    private void notifyStateToListener(ISotaStateListener listener) {
        listener.onSotaStateNotify(currentState);
    }

    @Keep
    public void removeStateCallBack(ISotaStateCallBack callBack) {
        stateCallBacks.remove(callBack);
    }

    @Keep
    public void removeStateListener(ISotaStateListener listener) {
        stateCallBacks.remove(listener);
    }

    /**
     * A null listener is rejected and a duplicate is ignored. A new listener gets the current
     * progress at once, but only when it is above 0.
     */
    @Keep
    public void addDownloadProgressListener(ISotaDownloadProgressListener listener) {
        if (listener == null) {
            SotaLogUtil.d(TAG, "addSotaDownloadProgressCallBack: CallBack Err!");
            return;
        }
        if (!downloadProgressCallBacks.contains(listener)) {
            downloadProgressCallBacks.add(listener);
            if (downloadProgress > 0) {
                ThreadUtils2.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgressChange(downloadProgress);
                    }
                });
            }
        }
    }

    @Keep
    public void removeDownloadProgressListener(ISotaDownloadProgressListener listener) {
        downloadProgressCallBacks.remove(listener);
    }

    /**
     * Refused while state 4 is set or when there are no items. The download task is created on the
     * first call and reused after that, so the space-check and retry flags are read only at that
     * moment.
     */
    @Keep
    public synchronized void startDownload() {

        if (4 != currentState && !updateItems.isEmpty()) {
            setCurrentState(4);
            if (downloader == null) {
                downloader = new DownloadTaskImpl(paramsBuilder.getApplication(), paramsBuilder.isCheckEnoughSpace(), paramsBuilder.isAutoReTryDownload(), downloadCallBack);
            }
            SotaLogUtil.d(TAG, "SotaUpdateManager.startDownload: ");
            downloader.onListLoaded(updateItems);
        } else {
            SotaLogUtil.d(TAG, "startDownload: State Downloading or Data Empty!");
        }
    }

    /**
     * Works only while downloading (state 4). Clearing downloadFailed keeps the network listener
     * from restarting a download that was stopped on purpose.
     */
    @Keep
    public void stopDownload() {
        if (downloader != null && 4 == currentState) {
            downloadFailed = false;
            downloader.clear();
        } else {
            SotaLogUtil.d(TAG, "stopDownload: State Err!");
        }
    }

    /**
     * State 7 is set before the installer starts, so installResultCallBack accepts results.
     * Command install is prepared before startInstall, and installFailed is reset so that the
     * completion callback reports 10 unless a failure happens during this run.
     */
    @Keep
    public void startInstall(@NonNull Context context) {
        setCurrentState(7);
        if (paramsBuilder.isCmdInstall()) {
            installer.prepareCmdInstall();
        }
        installFailed = false;
        installer.startInstall(context, paramsBuilder.isInstalledAutoStart(), updateItems);
    }

    @Keep
    public void removeExternalReminder(@NonNull ISotaReminder reminder) {
        reminders.remove(reminder);
    }

    /**
     * A reminder that is already in the list is not added again.
     */
    @Keep
    public void addExternalReminder(@NonNull ISotaReminder reminder) {
        if (!reminders.contains(reminder)) {
            reminders.add(reminder);
        }
    }

    /**
     * Passes true, so the reminder for the result can appear before the safety check reports safe.
     */
    @Keep
    public void checkUpdateSkipSafeChecker() {
        checkUpdate(true);
    }

    @Keep
    public void setAutoDownload(boolean autoDownload) {
        paramsBuilder.setAutoDownload(autoDownload);
    }

    @Deprecated
    @Keep
    public void setCmdInstall() {
        paramsBuilder.setCmdInstall(true);
    }

    @Deprecated
    @Keep
    public void setDownloadReminder(@NonNull ISotaReminder reminder) {
        if (!reminders.contains(reminder)) {
            reminders.add(reminder);
        }
    }

    @Deprecated
    @Keep
    public void setInstalledAutoStart(boolean installedAutoStart) {
        paramsBuilder.setInstalledAutoStart(installedAutoStart);
    }

    @Deprecated
    @Keep
    public void setCheckEnoughSpace(boolean checkEnoughSpace) {
        paramsBuilder.setCheckEnoughSpace(checkEnoughSpace);
    }

    /**
     * Inner (non-static) class, so build() can set the manager's fields directly. Getters are read
     * live, so a setter called after build() still changes later reads such as isAutoDownload in
     * the network listener.
     */
    public final class ParamsBuilder {

        private Application                                                                             application;
        /**
         * 3 is only the starting capacity, not a limit.
         */
        private final List<String> pluginApps = new ArrayList<>(3);
        private String                                                                                  channel;
        private String                                                                                  wecarId;
        private String                                                                                  deviceId;
        private String                                                                                  userId;
        private boolean                                                                                 release;
        private boolean                                                                                 cmdInstall;
        private boolean                                                                                 autoDownload;
        private boolean                                                                                 checkEnoughSpace;
        private boolean                                                                                 installedAutoStart;
        private boolean                                                                                 safeCheck;
        private boolean                                                                                 autoReTryDownload;
        private String                                                                                  dir;

        public ParamsBuilder() {
            this.channel = "";
            this.wecarId = "";
            this.deviceId = "";
            this.userId = "";
            this.release = true;
            this.cmdInstall = false;
            this.autoDownload = true;
            this.checkEnoughSpace = true;
            this.installedAutoStart = true;
            this.safeCheck = true;
            this.autoReTryDownload = true;
            this.dir = "";
        }

        @Keep
        public ParamsBuilder setApplication(@NonNull Application application) {
            this.application = application;
            return this;
        }

        /**
         * A null name throws NullPointerException from trim.
         */
        @Keep
        public ParamsBuilder addPluginApp(@NonNull String packName) {
            // The trimmed name is what gets compared and what gets stored.
            if (!pluginApps.contains(packName.trim())) {
                pluginApps.add(packName.trim());
            }
            return this;
        }

        @Keep
        public ParamsBuilder setChannel(@NonNull String channel) {
            this.channel = channel;
            return this;
        }

        @Keep
        public ParamsBuilder setWecarId(@NonNull String wecarId) {
            this.wecarId = wecarId;
            return this;
        }

        @Keep
        public ParamsBuilder setDeviceId(@NonNull String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        @Keep
        public ParamsBuilder setUserId(@NonNull String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Default: true
         *
         * @param release 是否生产版本
         */
        @Keep
        public ParamsBuilder setRelease(boolean release) {
            this.release = release;
            return this;
        }

        /**
         * Default: False
         *
         * @param cmdInstall 是否使用命令安装
         */
        @Keep
        public ParamsBuilder setCmdInstall(boolean cmdInstall) {
            this.cmdInstall = cmdInstall;
            return this;
        }

        /**
         * Default: True
         *
         * @param autoDownload 是否自动下载
         */
        @Keep
        public ParamsBuilder setAutoDownload(boolean autoDownload) {
            this.autoDownload = autoDownload;
            return this;
        }

        /**
         * Default: True
         *
         * @param checkEnoughSpace 是否检测内存
         */
        @Keep
        public ParamsBuilder setCheckEnoughSpace(boolean checkEnoughSpace) {
            this.checkEnoughSpace = checkEnoughSpace;
            return this;
        }

        /**
         * Default: True
         *
         * @param installedAutoStart 安装完成后是否自动启动app
         */
        @Keep
        public ParamsBuilder setInstalledAutoStart(boolean installedAutoStart) {
            this.installedAutoStart = installedAutoStart;
            return this;
        }

        /**
         * Default: True
         *
         * @param enable 是否启用 safeChecker
         */
        @Keep
        public ParamsBuilder setSafeCheck(boolean enable) {
            this.safeCheck = enable;
            return this;
        }

        /**
         * 关闭自动重试下载（默认开启）
         */
        @Keep
        public ParamsBuilder setNotAutoReTryDownload() {
            this.autoReTryDownload = false;
            return this;
        }

        /**
         * 通过外部设置ota模块文件目录的路径,如没有，就用默认路径
         */
        @Keep
        public ParamsBuilder setDir(String dir) {
            // An empty value falls back to the default folder. It is used only if the folder has
            // not been chosen yet.
            this.dir = dir;
            return this;
        }

        /**
         * Validation throws before initialized is set, so a failed build can be fixed and called
         * again. A second call after success only logs.
         */
        @Keep
        public void build() {
            checkRequiredParams();
            if (initialized) {
                SotaLogUtil.d(TAG, "Build.inited:");
            } else {
                SotaLogUtil.d(TAG, "Build.init: ");
                initialized = true;
                // The folder is chosen before the receiver, installer and safe listener are set
                // up, and the update check starts after all of them.
                initSotaDir(application.getPackageName(), dir);
                NetworkDetectUtils.getInstance().registerNetworkListener(networkListener);
                registerInstallReceiver(application);
                installer.init(application);
                registerSafeListener();
                checkUpdate(false);
                eventUploader.init(application, release, channel, wecarId, deviceId, userId);
                eventUploader.flush();
                SotaLogUtil.d(TAG, "Build.init: finish");
            }
        }

        public Application getApplication() {
            return application;
        }

        public List<String> getPluginApps() {
            return pluginApps;
        }

        public String getChannel() {
            return channel;
        }

        public String getWecarId() {
            return wecarId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isRelease() {
            return release;
        }

        public boolean isCmdInstall() {
            return cmdInstall;
        }

        public boolean isAutoDownload() {
            return autoDownload;
        }

        public boolean isCheckEnoughSpace() {
            return checkEnoughSpace;
        }

        public boolean isInstalledAutoStart() {
            return installedAutoStart;
        }

        public boolean isSafeCheck() {
            return safeCheck;
        }

        public boolean isAutoReTryDownload() {
            return autoReTryDownload;
        }

        /**
         * application, channel, wecarId and deviceId must be set and not empty; userId is not
         * checked. For example, setChannel("") makes build() throw UnsupportedOperationException.
         */
        private void checkRequiredParams() {
            if (application == null) {
                throw new UnsupportedOperationException("'Application' parameter needs to be init!");
            }
            if (TextUtils.isEmpty(channel)) {
                throw new UnsupportedOperationException("'Channel' parameter needs to be init!");
            }
            if (TextUtils.isEmpty(wecarId)) {
                throw new UnsupportedOperationException("'WecarId' parameter needs to be init!");
            }
            if (TextUtils.isEmpty(deviceId)) {
                throw new UnsupportedOperationException("'DeviceId' parameter needs to be init!");
            }
        }
    }

    /**
     * Turns installer events into state changes, restore-listener reports and uploaded events.
     */
    private final class InstallTaskCallBack implements InstallTaskListener {

        /**
         * The message "REPAIR_NORMAL_INSTALL" only records an event and leaves the state as it is.
         * Any other message sets state 9, marks the install as failed and reports a failed
         * restore.
         */
        @Override
        public void onInstallTaskStartFailed(String errorLog) {
            SotaLogUtil.d(TAG, "SotaTaskInstallCallBack.onInstallTaskStartFailed: " + errorLog);
            if ("REPAIR_NORMAL_INSTALL".equals(errorLog)) {
                eventUploader.addEvents(updateItems, "10009");
            } else {
                setCurrentState(9);
                installFailed = true;
                notifyRestoreFailed(errorLog);
            }
        }

        @Override
        public void onInstallTaskStart(@NonNull SotaUpdateItemBean item) {
            SotaLogUtil.d(TAG, "SotaTaskInstallCallBack.onInstallTaskStart: " + item.pkgName);
            setCurrentState(7);
        }

        @Override
        public void onInstallTaskSuccess(@NonNull SotaUpdateItemBean item) {
            SotaLogUtil.d(TAG, "SotaTaskInstallCallBack.onInstallTaskSuccess: " + item.pkgName);
            setCurrentState(7);
            eventUploader.addEvent(item, "10011");
        }

        @Override
        public void onInstallTaskFailed(@NonNull SotaUpdateItemBean item, String errorLog) {
            SotaLogUtil.d(TAG, "SotaTaskInstallCallBack.onInstallTaskFailed: " + item.pkgName);
            setCurrentState(9);
            installFailed = true;
            notifyRestoreFailed(errorLog);
            eventUploader.addEvent(item, "100010");
        }

        /**
         * Gives 9 if any failure happened since startInstall, otherwise 10. A restore that already
         * failed has had its listener set to null, so it never also gets onRestoreCompleted.
         */
        @Override
        public void onInstallTaskCompleted() {
            SotaLogUtil.d(TAG, "SotaTaskInstallCallBack.onInstallTaskCompleted: ");
            setCurrentState(installFailed ? 9 : 10);
            notifyRestoreCompleted();
        }
    }

    /**
     * Turns download-task events into state changes, failure and progress posts, and uploaded
     * events.
     */
    private final class DownloadTaskCallBack implements InstallCallback {

        @Override
        public void onStart(@NonNull SotaUpdateItemBean item) {
            setCurrentState(4);
            eventUploader.addEvent(item, "10005");
        }

        /**
         * Code 6002 maps to state 12, 6001 to 14 and 6003 to 13. The last two also record an
         * event. Any other code is ignored.
         */
        @Override
        public void onProgress(@NonNull SotaUpdateItemBean item, int errorCode) {
            if (errorCode == 6002) {
                setCurrentState(12);
            } else if (errorCode == 6001) {
                setCurrentState(14);
                eventUploader.addEvent(item, "10007");
            } else if (errorCode == 6003) {
                setCurrentState(13);
                eventUploader.addEvent(item, "10006");
            }
        }

        /**
         * A failure for one item sets downloadFailed together with state 6, which is the pair the
         * network listener needs before it restarts the download.
         */
        @Override
        public void onError(@NonNull SotaUpdateItemBean item, int error, @NonNull String errorLog) {
            downloadFailed = true;
            setCurrentState(6);
            postDownloadFailed(error, errorLog);
            eventUploader.addEvent(item, "10004");
        }

        /**
         * Returns the state to 4 after an item finishes and publishes its progress, which is
         * dropped if it lies outside 0 to 100.
         */
        @Override
        public void onFinish(@NonNull SotaUpdateItemBean item, int progress) {
            downloadFailed = false;
            setCurrentState(4);
            setDownloadProgress(progress);
        }

        /**
         * Sets state 5 and arms notifyOnSafe. The install reminder appears now if safe is true,
         * otherwise the safe callback shows it later.
         */
        @Override
        public void onCancel() {
            SotaLogUtil.e(TAG, "onDownloadTaskCompleted: Download_Update_Successfully");
            downloadFailed = false;
            setCurrentState(5);
            notifyOnSafe = true;
            showReminder(true, false);
        }

        /**
         * Unlike onError this does not set downloadFailed, so the network listener will not
         * restart a download after this failure alone. Code 5031 records an event for all items.
         */
        @Override
        public void onFailure(int errorCode, @NonNull String errorLog) {
            setCurrentState(6);
            postDownloadFailed(errorCode, errorLog);
            if (errorCode == 5031) {
                eventUploader.addEvents(updateItems, "10002");
            }
        }
    }

    private final class SafeCheckCallBack implements SafeStateListener {
        /**
         * On a safe report it shows the download reminder if the check left state 2 with
         * pendingInstall set, or else the install reminder if notifyOnSafe is set. Each flag is
         * cleared before showing, so each reminder appears once. The show runs on the caller's
         * thread, not through a post.
         */
        @Override
        public void onSafeStateChanged(boolean isSafe) {
            SotaLogUtil.d(TAG, "onStateChanged: Safe:" + isSafe);
            safe = isSafe;
            if (isSafe) {
                boolean isCheckFinished = getCurrentState() == 2;
                if (isCheckFinished && pendingInstall) {
                    pendingInstall = false;
                    getReminder().show(true, true);
                } else if (notifyOnSafe) {
                    notifyOnSafe = false;
                    getReminder().show(true, false);
                }
            }
        }
    }

    private final class UpdateCheckCallBack implements UpdateCallback {
        /**
         * Every error sets state -1, but only code -2 marks the check for a retry by the network
         * listener.
         */
        @Override
        public void onError(int errorCode, @NonNull String errorLog) {
            SotaLogUtil.d(TAG, "onUpdateFail: " + errorCode + " " + errorLog);
            if (-2 == errorCode) {
                updateFailed = true;
            }
            setCurrentState(-1);
        }

        /**
         * An empty list sets state 3 and keeps the old items while removing overdue files. A
         * non-empty list replaces the items and style, releases the checker, removes overdue
         * files, decides which reminder to show and records an event for each new item.
         */
        @Override
        public void onUpdateList(int errorCode, @NonNull SotaDisplayStyleBean displayStyle, @NonNull List<SotaUpdateItemBean> updateList) {
            if (updateList.isEmpty()) {
                SotaLogUtil.d(TAG, "onUpdateSuccess: No_Updat");
                setCurrentState(3);
                UpdateItemUtils.deleteOverdueFiles(updateItems);
            } else {
                SotaLogUtil.d(TAG, "onUpdateSuccess: refresh File State");
                SotaUpdateManager.this.displayStyle = displayStyle;
                updateItems.clear();
                updateItems.addAll(updateList);
                updateFailed = false;
                updateChecker.onDestroy();
                UpdateItemUtils.deleteOverdueFiles(updateItems);
                onUpdateChecked();
                eventUploader.addEvents(updateList, "10000");
            }
        }
    }

    /**
     * For example, 3 items with 3 ready give state 5, notifyOnSafe and showReminder(true, false).
     * 3 items with 2 ready give state 2, pendingInstall and a cancelable showReminder(true, true).
     */
    private void onUpdateChecked() {
        int readyCount = UpdateItemUtils.countReady(updateItems);
        boolean finished = readyCount == updateItems.size();
        setCurrentState(finished ? 5 : 2);
        if (finished) {
            pendingInstall = false;
            notifyOnSafe = true;
        } else {
            pendingInstall = true;
        }
        showReminder(true, !finished);
    }

    private final class NetworkListener implements NetworkDetectUtils.NetworkAvailableListener {
        /**
         * The available flag is not read, so every change flushes events and may retry. With a
         * download task, a download is restarted only when it is not loading, has failed and the
         * state is 6. Without one, the check is rerun only after a -2 failure while no check is
         * running (state not 1), and the earlier reminderPending value is kept.
         */
        @Override
        public void onAvailabilityChanged(boolean available) {
            SotaLogUtil.d(TAG, "SotaNetworkListener.onNetworkAvailable: ");
            eventUploader.flush();
            if (downloader != null) {
                // Turning auto download off returns here, before the retry check below.
                if (!paramsBuilder.isAutoDownload()) {
                    return;
                }
                // 上一次下载可能没有完成，所以要判断
                if (!downloader.isLoading() && downloadFailed && 6 == currentState) {
                    SotaLogUtil.d(TAG, "onNetworkAvailable: startDownload");
                    startDownload();
                }
            } else if (updateFailed && 1 != currentState) {
                SotaLogUtil.d(TAG, "onNetworkAvailable: startSotaChecker");
                checkUpdate(reminderPending);
            }
        }
    }

    /**
     * Each cancel records an event for all current items. Download and install cancels use
     * different event codes.
     */
    private final class ReminderCancelCallBack implements ISotaReminderCancelCallback {
        @Override
        public void onDownloadReminderCancel() {
            eventUploader.addEvents(updateItems, "10001");
        }

        @Override
        public void onInstallReminderCancel() {
            eventUploader.addEvents(updateItems, "10008");
        }
    }

    private static final class InstanceHolder {
        private static final SotaUpdateManager INSTANCE = new SotaUpdateManager();
    }
}
