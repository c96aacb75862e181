/*
 * Adapts the SotaUpdateManager singleton to the IVersionUpdateManager interface. Most public
 * methods forward straight to the library, while the class adds per-version reminder bookkeeping
 * in a local key-value store. Startup runs in order: initVersionUpdateManager keeps the
 * application context and requests user info, and the success callback passes the ids and the
 * device channel to initSotaConfig. That method registers a download-progress listener and a state
 * listener and builds the update parameters once. The listeners turn library events into toasts, a
 * dialog, the version red dot, automatic install and calls to the single registered progress
 * callback.
 */
package app.versionupdate;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.function.cache.MmkvSPImpl;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.service.partner.bean.VersionUpdateInfo;
import com.tencent.navicommon.service.partner.versionupdate.IVersionUpdateManager;
import com.tencent.navicommon.service.partner.versionupdate.VersionUpdateStateAndProgressCallback;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.RedDotManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.widget.card.RecommendCardManager;
import com.tencent.navipartner.R;
import com.tencent.sota.ISotaStateListener;
import com.tencent.sota.SotaUpdateManager;
import com.tencent.sota.bean.SotaExternalBean;
import com.tencent.sota.download.ISotaDownloadProgressListener;
import com.tencent.sota.utils.log.ISotaLog;
import com.tencent.sota.utils.log.SotaLogUtil;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.SPUtils;

import java.io.File;
import java.text.SimpleDateFormat;

public class VersionUpdateManagerImpl implements IVersionUpdateManager {
    private static final String TAG = "UpdateManager";
    private Context appContext;
    /**
     * Set only by initSotaConfig once its data is complete, and cleared by
     * unInitVersionUpdateManager; volatile so the guard read sees a write made on another thread.
     */
    private volatile boolean initialized;
    /**
     * Overwritten by each progress event and returned by getLastDownloadProgress; volatile because
     * it is written from the listener and read by callers.
     */
    private volatile int downloadProgress = 0;
    private boolean aboutPageShowing;
    /**
     * Limits the download-complete toast to one showing for the life of this singleton, since no
     * code here sets it back to false.
     */
    private boolean downloadSuccessToastShown = false;
    /**
     * Holds a single listener; setting a new callback replaces the previous one.
     */
    private VersionUpdateStateAndProgressCallback progressCallback;

    // 设置存储相关
    private ILocalDataStore settingsStore;
    /**
     * Turns the current time into a day string appended to the per-day cancel key, so that count
     * restarts at 0 on each new calendar day.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 自动提醒相关
    private boolean autoReminderEnabled;
    /**
     * Latest reminder handed to the library, kept so removeVersionUpdateReminder can pass the same
     * instance back.
     */
    private VersionUpdateReminder externalReminder;

    private VersionUpdateManagerImpl() {
        // The "ScoutSettings" store holds the per-version shown flag and both cancel counters.
        settingsStore = new MmkvSPImpl("ScoutSettings");
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created once, at that point.
     */
    private static class SingletonHolder {
        private static VersionUpdateManagerImpl instance = new VersionUpdateManagerImpl();
    }

    public static VersionUpdateManagerImpl getInstance() {
        return VersionUpdateManagerImpl.SingletonHolder.instance;
    }

    @Override
    public void initVersionUpdateManager(@NonNull Context context) {
        TLog.e(TAG, "initSota");
        // Stored before the user-info request because initSotaConfig, reached from its callback,
        // reads it in getAccountEnv, and the listeners use it for toasts and install.
        appContext = context.getApplicationContext();
        ServiceManager.getInstance().getPartnerService().getUserInfo(userInfoCallback);
    }

    @Override
    public void unInitVersionUpdateManager() {
        TLog.d(TAG, "uninitSota");
        // Clearing initialized lets a later init run initSotaConfig again, which then registers
        // new listeners with the library.
        SotaUpdateManager.getInstance().onDestroy();
        appContext = null;
        initialized = false;
        externalReminder = null;
    }

    @Override
    public void installResultCallBack(int requestCode, int resultCode, Intent data) {
        SotaUpdateManager.getInstance().installResultCallBack(requestCode, resultCode, data);
    }

    @Override
    public VersionUpdateInfo getVersionUpdateInfo() {
        // Returns null when the library holds no update data, for example before any check has
        // found a version.
        SotaExternalBean sotaExternalBean = SotaUpdateManager.getInstance().getUpdateDataBean();
        if (sotaExternalBean!= null) {
            VersionUpdateInfo versionUpdateInfo = new VersionUpdateInfo(sotaExternalBean.extraTitle,
                    sotaExternalBean.extraVersion,
                    sotaExternalBean.extraPkgName,
                    sotaExternalBean.extraReleaseNote,
                    sotaExternalBean.extraPatchFileSize,
                    sotaExternalBean.extraFullFileSize,
                    sotaExternalBean.isPatch);
            return versionUpdateInfo;
        }
        return null;
    }

    @Override
    public int getLastDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public void startDownload() {
        SotaUpdateManager.getInstance().startDownload();
    }

    @Override
    public void stopDownload() {
        SotaUpdateManager.getInstance().stopDownload();
    }

    @Override
    public void checkUpdateSkipSafeChecker() {
        SotaUpdateManager.getInstance().checkUpdateSkipSafeChecker();
    }

    @Override
    public void showDownloadReminderSkipSafeChecker() {
        SotaUpdateManager.getInstance().showDownloadReminderSkipSafeChecker();
    }

    @Override
    public void showInstallReminderSkipSafeChecker() {
        SotaUpdateManager.getInstance().showInstallReminderSkipSafeChecker();
    }

    @Override
    public boolean isSotaDownloadReminderShown() {
        VersionUpdateInfo versionUpdateInfo = getVersionUpdateInfo();
        // Without a version there is no key to look up, so the reminder counts as not shown.
        if (versionUpdateInfo == null || TextUtils.isEmpty(versionUpdateInfo.getExtraVersion())) {
            TLog.e(TAG, "isSotaDownloadReminderShown  versionUpdateInfo is null or version is empty");
            return false;
        } else {
            String mNewVersionNumber = versionUpdateInfo.getExtraVersion();
            // For version "X" the key is "sota_reminder_has_shown_version_X", the same key that
            // markDownloadReminderShown sets to true.
            return settingsStore.getBool(String.format("sota_reminder_has_shown_version_%s", mNewVersionNumber), false);
        }
    }

    public void markDownloadReminderShown(String version) {
        settingsStore.putBool(String.format("sota_reminder_has_shown_version_%s", version), true);
    }

    public void recordAutoReminderCancelByDate(String version) {
        // Read-modify-write on today's key: a stored count of 2 becomes 3, and the first call on a
        // new day reads 0 and writes 1.
        int cnt = getAutoReminderCancelTimesToday(version);
        settingsStore.putInt(String.format("sota_auto_reminder_cancel_times_version_%s_date_%s",
                version, dateFormat.format(System.currentTimeMillis())), cnt + 1);
    }

    @Override
    public void setIsAboutPageShowing(boolean isAboutPageShowing) {
        // Read by the state listener when a new version is found; while it is true only the red
        // dot is shown and the download reminder is not popped.
        this.aboutPageShowing = isAboutPageShowing;
    }

    public boolean isAboutPageShowing() {
        return aboutPageShowing;
    }

    @Override
    public int getCurrentVersionUpdateState() {
        return SotaUpdateManager.getInstance().getCurrentState();
    }

    @Override
    public void addVersionUpdateReminder(Context context, boolean autoReminderEnabled, boolean isBackGroundPartnerService) {
        // The stored flag decides whether onVersionUpdateCardClicked counts a cancellation.
        this.autoReminderEnabled = autoReminderEnabled;
        externalReminder = new VersionUpdateReminder(context, autoReminderEnabled, isBackGroundPartnerService);
        SotaUpdateManager.getInstance().addExternalReminder(externalReminder);
    }

    @Override
    public void removeVersionUpdateReminder() {
        // Removes the instance stored by the most recent addVersionUpdateReminder call.
        SotaUpdateManager.getInstance().removeExternalReminder(externalReminder);
    }

    @Override
    public void setVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback callback) {
        this.progressCallback = callback;
    }

    @Override
    public void removeVersionUpdateDownloadProgressCallback(VersionUpdateStateAndProgressCallback callback) {
        // Empties the single slot, so progress and state events reach no callback until another
        // one is set.
        this.progressCallback = null;
    }

    @Override
    public void onVersionUpdateCardClicked() {
        RedDotManager.getInstance().hideVersionRedDot();
        // 6: version update card
        RecommendCardManager.getInstance().removeRecommendCard(6);
        // Adds to the all-time per-version counter, not the per-day one kept by
        // recordAutoReminderCancelByDate.
        if (autoReminderEnabled) {
            incrementAutoReminderCancelTimes(SotaUpdateManager.getInstance().getUpdateDataBean().extraVersion);
        }
    }

    private IResultCallback<UserInfo> userInfoCallback = new IResultCallback<UserInfo>() {
        @Override
        public void onSuccess(UserInfo result) {
            String wecarId = result.getWecarId();
            String userId = result.getUserId();
            // The channel comes from the device manager, not from the user info; initSotaConfig
            // stops early if it or wecarId is empty.
            String channel = ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().getChannel();
            TLog.e(TAG, "onWeCarIdGet wecarId=" + wecarId + ",userId=" + userId + ",mChannel=" + channel);
            initSotaConfig(wecarId, userId, channel);
        }

        // Failure is ignored, so initialized stays false and nothing is configured until a later
        // init call gets user info.
        @Override
        public void onFail(Throwable e) {

        }
    };

    private class DownloadProgressListener implements ISotaDownloadProgressListener {
        @Override
        public void onDownloadFailed(int errCode, String errMessage) {
            TLog.e(TAG, "onDownloadFailed errCode =" + errCode + ", errMessage=" + errMessage
                    + ", thread=" + Thread.currentThread());
            // Each listed code maps to one message; codes not listed are only logged.
            switch (errCode) {
                case 5030:
                case 5032:
                    showToastById(R.string.partner_prompt_Download_error_please_check_the_network);
                    break;
                case 5031:
                    // The dialog needs the main activity, so when it is not running the error is
                    // only logged.
                    if (!BaseApplication.mIsMainActivityRunning) {
                        TLog.e(TAG, "will showNoEnoughSpaceDialog but isActivityActive =false");
                        return;
                    }
                    showNoEnoughSpaceDialog(appContext);
                    break;
                case 5033:
                    showToastById(R.string.partner_prompt_File_verification_failed);
                    break;
                case 5034:
                    showToastById(R.string.partner_prompt_The_network_is_abnormal_Please_check_the_network);
                    break;
                case 5035:
                case 5036:

                    showToastById(R.string.partner_prompt_File_exception_automatic_retry_downloading);
                    break;
            }
        }

        @Override
        public void onProgressChange(int progress) {
            TLog.d(TAG, "onProgressChange progress =" + progress);
            // Stored before notifying so getLastDownloadProgress already returns this value inside
            // the callback.
            downloadProgress = progress;
            if (progressCallback != null) {
                progressCallback.onVersionUpdateDownloadProgressChange(progress);
            }
            // Using >= instead of == still fires if a final report exceeds 100; the flag stops
            // repeats from later events.
            if (progress >= 100 && !downloadSuccessToastShown) {
                ToastUtil.show(appContext, (R.string.partner_prompt_download_success_will_auto_install));
                downloadSuccessToastShown = true;
            }
        }
    }

    /**
     * Synchronized together with the initialized guard, so repeated user-info callbacks configure
     * the library and add listeners at most once per init.
     */
    private synchronized void initSotaConfig(String wecarId, String userId, String channel) {
        TLog.d(TAG, "initSotaConfig mIsInit=" + initialized + ", mChannel=" + channel
                + ", mWecarId=" + wecarId + ", userId=" + userId);
        if (initialized) {
            return;
        }
        // Returns without setting initialized, so a later call with complete data can still
        // configure.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(wecarId)) {
            TLog.d(TAG, "SotaBuildUtil.initSotaConfig: Data Not Ready: " + channel
                    + " " + wecarId);
            return;
        }
        // Set before any listeners are added, so every later call returns at the guard.
        initialized = true;
        // Routes the library's log output at each level to TLog with the tag and message
        // unchanged.
        SotaLogUtil.setLog(new ISotaLog() {
            @Override
            public void d(String tag, String message) {
                TLog.d(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                TLog.e(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable throwable) {
                TLog.e(tag, message, throwable);
            }

            @Override
            public void i(String tag, String message) {
                TLog.i(tag, message);
            }

            @Override
            public void v(String tag, String message) {
                TLog.v(tag, message);
            }

            @Override
            public void w(String tag, String message) {
                TLog.w(tag, message);
            }
        });
        SotaUpdateManager sotaUpdateManager = SotaUpdateManager.getInstance();
        sotaUpdateManager.addDownloadProgressListener(new DownloadProgressListener());
        sotaUpdateManager.addStateListener(new SotaStateListener());

        // Starts as release and becomes non-release for any stored account environment other than
        // 0, for example 1.
        boolean mIsReleaseEnv = true;
        Application currentContext = BaseApplication.getContext();
        int env = getAccountEnv();
        // 0 is the release account environment
        if (env != 0) {
            mIsReleaseEnv = false;
        }
        TLog.d(TAG, "initSotaConfig mIsReleaseEnv=" + mIsReleaseEnv);
        TLog.d(TAG, "initSotaConfig currentState=" + SotaUpdateManager.getInstance().getCurrentState());
        // Download files go to a "cache/sota" folder under the app's external path.
        String sotaDir = AppUtils.getExternalPathFile(ContextHolder.getContext()) + File.separator + "cache"
                + File.separator + "sota";
        // wecarId serves as both wecar id and device id; free-space checking is on, safe check is
        // off, and failed downloads are not retried automatically.
        sotaUpdateManager.getParamsBuilder()
                .setApplication(currentContext)
                .setChannel(channel)
                .setWecarId(wecarId)
                .setDeviceId(wecarId)
                .setUserId(userId)
                .setRelease(mIsReleaseEnv)
                .setCheckEnoughSpace(true)
                .setSafeCheck(false)
                .setDir(sotaDir)
                .setNotAutoReTryDownload()
                .build();

        TLog.e(TAG, "initSotaConfig end currentState=" + SotaUpdateManager.getInstance().getCurrentState());
    }

    private class SotaStateListener implements ISotaStateListener {

        @Override
        public void onSotaStateNotify(int updateState) {
            TLog.d(TAG, "onSotaStateNotify state=" + updateState);
            // States other than the three below only reach the progress callback.
            switch (updateState) {
                case 2:
                    // 发现新版本
                    // 显示提示弹窗
                    boolean isAboutPageShow = isAboutPageShowing();
                    TLog.d(TAG, "isAboutPageShowing=" + isAboutPageShow);
                    RedDotManager.getInstance().showVersionRedDot();
                    if (!isAboutPageShow) {
                        SotaUpdateManager.getInstance().showDownloadReminderSkipSafeChecker();
                    }
                    break;
                case 5:
                    // 下载完成, 准备安装
                    RedDotManager.getInstance().showVersionRedDot();
                    // Installing starts as soon as the download completes, with no user prompt in
                    // this code.
                    SotaUpdateManager.getInstance().startInstall(appContext);
                    break;
                case 13:
                    // 增量更新失败，自动下载全量补丁包
                    showToastById(R.string.partner_prompt_Synthesis_Failed_Download_the_whole_package);
                    break;
            }

            // Runs after the switch for every state, including ones the switch does not handle.
            if (progressCallback!= null) {
                progressCallback.onVersionUpdateStateChanged(updateState);
            }
        }
    }

    private void showNoEnoughSpaceDialog(Context context) {
        String message = context.getString(R.string.partner_no_enough_space);
        CommonConfirmMsgDialog mDialog = new CommonConfirmMsgDialog(context, message,
                null, "确定", null, BaseDialog.DialogStyle.BLUE,
                BaseDialog.DialogStyle.BLUE);
        // The only button just closes the dialog; no further action follows.
        mDialog.setOkClickListener(dialog -> dialog.dismiss());
        DialogUtils.showSafely(mDialog);
    }

    private void showToastById(@StringRes int toastId) {
        ToastUtil.show(appContext, toastId);
    }

    private int getAccountEnv() {
        // Defaults to 0 when the key is absent; this needs appContext, which
        // initVersionUpdateManager sets before user info is requested.
        Integer accountEnv = SPUtils.getSP(appContext.getApplicationContext(), "taes_account_env", Integer.class, 0);
        TLog.d(TAG, "getAccountEnv env=" + accountEnv);
        return accountEnv == null ? 0 : accountEnv;
    }

    public int getAutoReminderCancelTimes(String version) {
        // Total per-version counter with no date part; for version "X" the key is
        // "sota_auto_reminder_cancel_times_version_X".
        return settingsStore.getInt(String.format("sota_auto_reminder_cancel_times_version_%s", version), 0);
    }

    public int getAutoReminderCancelTimesToday(String version) {
        return settingsStore.getInt(String.format("sota_auto_reminder_cancel_times_version_%s_date_%s", version, dateFormat.format(System.currentTimeMillis())), 0);
    }

    public void incrementAutoReminderCancelTimes(String version) {
        TLog.e(TAG, "addAutoReminderCancelTimes");
        // Read-modify-write on the total counter: a stored 4 becomes 5, and a version never
        // cancelled goes from 0 to 1.
        int cnt = getAutoReminderCancelTimes(version);
        settingsStore.putInt(String.format("sota_auto_reminder_cancel_times_version_%s", version), cnt + 1);
    }
}
