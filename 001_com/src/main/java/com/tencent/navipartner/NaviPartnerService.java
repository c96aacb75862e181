/*
 * Implements the partner service interface by handing each call to a singleton manager or static
 * helper for speech recognition, storage functions, push, version updates, the chat SDK, crash and
 * memory monitoring, and event reporting. Startup goes through init. Once permissions are granted,
 * scheduleInitTasks queues one high-priority background task that runs a fixed chain: id manager
 * setup, framework start, boot config flag, account data, chat SDK registration, then
 * onInitFinished. If permissions are missing, a listener delays that same task until they are all
 * granted. In a non-main process, init also starts the framework directly.
 */
package com.tencent.navipartner;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IPushManager;
import com.tencent.navicommon.service.asr.IAudioASRManager;
import com.tencent.navicommon.service.partner.INaviPartnerService;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.service.partner.cos.ICosFunctionManager;
import com.tencent.navicommon.service.partner.versionupdate.IVersionUpdateManager;
import com.tencent.navipartner.moniter.BuglyAndVelleVelHelper;
import com.tencent.navipartner.moniter.MemoryLeakMonitor2;
import com.tencent.navipartner.taes.PushManager;
import com.tencent.navipartner.taes.TaesReadyHandler;
import com.tencent.navipartner.taes.WeCarIdManager;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.util.PermissionManager;
import com.tencent.taes.util.ThreadPool;
import com.tencent.taes.util.boot.BootManager;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import asr.credential.AudioAsrManager;
import asr.credential.AudioASRHelper;

import navi.cos.CosFunctionManager;

import app.versionupdate.VersionUpdateManagerImpl;

import wechat.WeChatSDKManager;

import report.DataReportManager;

public class NaviPartnerService implements INaviPartnerService {
    private static final String TAG = "NaviPartnerService";

    // Placeholder id used when no real id is available
    public final String generateSpecialId() {
        TLog.d(TAG, "generateSpecialId");
        // Every call returns the same constant. So when both ids are empty, getUserInfo gives the
        // wecar id and the user id identical values.
        return "fake-unique-id";
    }

    /**
     * This only starts the framework, and readiness arrives later through the listener. On success
     * the application context goes to TaesReadyHandler. On failure the code only logs: there is no
     * retry, and TaesReadyHandler is never told.
     */
    @WorkerThread
    public final void initTaes() {
        TLog.e(TAG, "TAESFrameworkManager initTaes");
        TAESFrameworkManager.getInstance().init(BaseApplication.getContext(), new TAESCommonListener() {
            @Override
            public void onSuccess() {
                TLog.e(TAG, "TAESFrameworkManager initTaes onSuccess thread :" + Thread.currentThread());
                TaesReadyHandler.getInstance().onTaesReady(BaseApplication.getContext());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                TLog.e(TAG, "TAESFrameworkManager init:" + msg);
            }

        });
    }

    /**
     * This is the last step of the scheduled init task and is empty here. Because it is neither
     * final nor private, a subclass can override it to run after chat SDK registration.
     */
    public void onInitFinished(){

    }

    public final void registerWeChat() {
        // This runs on the pool thread from the init task, after WeCarIdManager has loaded account
        // data.
        WeChatSDKManager.getInstance().init11(BaseApplication.getContext(),"YOUR_WECHAT_APP_ID");
    }

    @Override
    public void closeWMPFMiniApp() {
    }

    @Override
    public IAudioASRManager getAIVoiceASRManager(Context context) {
        return AudioAsrManager.getInstance(context);
    }


    @Override
    public IAudioASRManager getAudioASRManager(Context context) {
        return AudioASRHelper.getInstance(context);
    }

    @Override
    public ICosFunctionManager getCosFunctionManager() {
        return CosFunctionManager.getInstance();
    }

    @Override
    public IPushManager getPushManager() {
        return PushManager.getInstance();
    }

    @Override
    public UserInfo getUserInfo() {
        // A new UserInfo is built on every call from values WeCarIdManager already holds, with no
        // request made. TextUtils.isEmpty treats null and "" alike. For example, a wecar id of ""
        // and a user id of "u1" give wecarId = generateSpecialId() and userId = "u1".
        UserInfo userInfo = new UserInfo();
        final String wecarId = WeCarIdManager.getInstance().getLoggedInWecarId();
        if (TextUtils.isEmpty(wecarId)) {
            userInfo.setWecarId(generateSpecialId());
        } else {
            userInfo.setWecarId(wecarId);
        }
        final String userId = WeCarIdManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userInfo.setUserId(generateSpecialId());
        } else {
            userInfo.setUserId(userId);
        }
        return userInfo;
    }

    @Override
    public void getUserInfo(IResultCallback<UserInfo> listener) {
        // The result of the manager's request is passed on unchanged, on whatever thread
        // requestUserInfo calls back. A null listener is allowed because each branch checks it,
        // but the result is then dropped.
        WeCarIdManager.getInstance().requestUserInfo(new IResultCallback<UserInfo>() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                if (listener != null) {
                    listener.onSuccess(userInfo);
                }
            }

            @Override
            public void onFail(final Throwable throwable) {
                if (listener != null) {
                    listener.onFail(throwable);
                }
            }
        });
    }

    @Override
    public IVersionUpdateManager getVersionUpdateManager() {
        return VersionUpdateManagerImpl.getInstance();
    }

    public final void scheduleInitTasks() {
        // The steps run one after another on a single pool thread in the order shown. initTaes
        // returns before the framework reports success, so setConfigReady(true) can run before
        // TaesReadyHandler gets its callback.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                WeCarIdManager.getInstance().init();
                runInitTaes(NaviPartnerService.this);
                BootManager.getInstance().setConfigReady(true);
                WeCarIdManager.getInstance().initAccountData();
                runRegisterWeChat(NaviPartnerService.this);
                NaviPartnerService.this.onInitFinished();
            }
        });
    }

    @Override
    public void init(Context context) {
        // The permission check uses the application context, not the context that was passed in.
        if (PermissionManager.getInstance().isPermissionGranted(context.getApplicationContext())) {
            TLog.e(TAG, "onAllPermissionsGranted");
            scheduleInitTasks();
        } else {
            // The listener unregisters itself on its first callback, so it schedules the init task
            // once. runInitTasks leads to scheduleInitTasks, the same path as the granted branch.
            PermissionManager.getInstance().registerPermissionGrantedListener(new PermissionManager.PermissionGrantedListener() {
                @Override
                public void onAllPermissionsGranted() {
                    TLog.e(TAG, "onAllPermissionsGranted");
                    PermissionManager.getInstance().unregisterPermissionGrantedListener(this);
                    runInitTasks(NaviPartnerService.this);
                }
            });
        }

        // This check does not depend on permissions. In a non-main process, initTaes runs here on
        // the caller's thread, and it runs again from the pool when the init task executes.
        if (!BaseApplication.mIsMainProcess) {
            TLog.e(TAG, "init coreservice");
            initTaes();
        }
    }

    @Override
    public void initAppLaunchMonitor(Application application) {
        BuglyAndVelleVelHelper.startAppLaunchMonitor(application);
    }

    @Override
    public void initBuglyAndVelleVel(Context context, String version, String channel, int appType, String token, boolean result, boolean anr, boolean memory) {
        // The monitor key and app id are fixed here. Callers supply only the version, channel, app
        // type, token and the three on/off flags.
        BuglyAndVelleVelHelper.init(context, "YOUR_MONITOR_APP_KEY", "YOUR_BUGLY_APP_ID", version, channel, appType, token, result, anr, memory);
    }

    @Override
    public void initDataReport(Context context, String openId, String uId) {
        DataReportManager.init(context, openId, uId);
    }

    @Override
    public boolean isFirstOpenWechatIfNoLogin(Context context) {
        return WeChatSDKManager.getInstance().openWeChatIfNotLoggedIn(context);
    }

    @Override
    public boolean isWeChatAlive() {
        return WeChatSDKManager.getInstance().isWeChatAvailable();
    }

    /**
     * The body is empty, so the callback is never called and a caller waiting on it gets no
     * result.
     */
    @Override
    public void launchWMPFMiniApp(@NonNull @NotNull Context context, @NotNull String iconId, String title, IResultCallback<Void> callback) {
    }

    @Override
    public boolean launchWeChatShareMiniProgram(Context context, String userName, String path, String title, String description) {
        return WeChatSDKManager.getInstance().shareMiniProgram(context, userName, path, title, description);
    }

    @Override
    public void onEventReport(boolean isWeChatIdValid, String key, Map<String, String> eventParams) {
        DataReportManager.reportEvent(isWeChatIdValid, key, eventParams);
    }

    @Override
    public void reportException(Thread thread, Throwable exception, String errorType, byte[] extraData) {
        BuglyAndVelleVelHelper.handleCatchException(thread, exception, errorType, extraData);
    }

    @Override
    public void startMemoryLeakMonitor(String dumpPath) {
        MemoryLeakMonitor2.startMonitorMemoryLeak(dumpPath);
    }

    @Override
    public void unInitAudioASRManager(Context context) {
        // This fetches the helper singleton with the given context and destroys it. The
        // AudioAsrManager instance from getAIVoiceASRManager stays untouched.
        AudioASRHelper.getInstance(context).onDestroy();
    }

    @Override
    public void unInitPushManager() {
        PushManager.getInstance().unInit();
    }

    @Override
    public void updateBuglyDeviceId(Context context, String deviceId) {
        BuglyAndVelleVelHelper.updateUniqueId(context, deviceId);
    }

    /**
     * These static methods take the service as an argument. The anonymous listener and runnable
     * call them with NaviPartnerService.this, so the work always runs on the instance that called
     * init.
     */
    public static void runInitTasks(NaviPartnerService partnerService) {
        partnerService.scheduleInitTasks();
    }

    public static void runInitTaes(NaviPartnerService partnerService) {
        partnerService.initTaes();
    }

    public static void runRegisterWeChat(NaviPartnerService partnerService) {
        partnerService.registerWeChat();
    }
}
