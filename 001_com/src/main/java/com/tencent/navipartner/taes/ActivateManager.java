/*
 * Tracks whether the device is activated, together with its wecarId and userId, in a process-wide
 * singleton. The state is kept in three places: shared preferences, the persistent service, and a
 * text file on external storage. In the main process, init fetches channel info and then
 * restoreState loads the saved flags. If the device is not activated, it waits on
 * persistentListener, which reloads state and, if still not activated, starts a HandlerThread that
 * runs activate. activate reposts itself every five seconds until isByd21H is false or
 * activateDevices returns 1, then posts message 2 to stop the thread and reports through
 * mCallback.
 */
package com.tencent.navipartner.taes;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.base.account.AccountInfo;
import com.tencent.navicommon.base.listener.IPersistentResultListener;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.FileUtil;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.PackageUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class ActivateManager {
    private static final String TAG = "ActivateManager";
    /**
     * Written by activate on ActivateThread and read from the callers' threads, hence volatile;
     * isReady reports it only in the main process.
     */
    public volatile boolean activated;
    /**
     * Last value from activateDevices: 1 means activated, -1 means activation still running, and
     * anything else is handled as failure; it starts at 1 before any attempt.
     */
    public volatile int activateResult = 1;
    public volatile String wecarId = "";
    public volatile String userId = "";
    /**
     * Loaded by restoreState from key_wecar_reset_activate_status; while true, the saved
     * activation is wiped in restoreState and again once the persistent service is ready.
     */
    public volatile boolean resetActivateStatus;
    /**
     * Makes restoreState run once, so later calls from init or updateWecarId return at once.
     */
    public volatile boolean initialized = false;
    /**
     * Last status given to onPersistentServiceReady.
     */
    public volatile boolean persistentReady;
    /**
     * Created by startActivateThread and set to null by releaseThread; handler posts what 1 (run
     * activate) and what 2 (stop the thread) to this thread's looper.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    /**
     * Set by init; until init runs it stays false, so isReady returns true.
     */
    public boolean isMainProcess = false;

    /**
     * The instance is built when ActivateManagerHolder is first initialized, which the JVM does
     * once and thread-safely.
     */
    public static ActivateManager getInstance() {
        return ActivateManagerHolder.getInstance();
    }

    public static class ActivateManagerHolder {
        public static final ActivateManager instance = new ActivateManager();

        public static ActivateManager getInstance() {
            return instance;
        }
    }


    /**
     * Builds AccountInfo from the device id, wecarId and the activated field, with null ids
     * replaced by empty strings. It writes that to the persistent service and to the activate.data
     * file; isActivated is only logged.
     */
    public final void saveActivateInfo(boolean isActivated) {
        String cardId = ServiceManager.getInstance().getAdapterService().getDeviceManager().getDeviceInfo().getDeviceId();
        AccountInfo persistenceInfo = new AccountInfo(cardId != null ? cardId : "",
                wecarId != null ? wecarId : "",
                String.valueOf(activated));
        ServiceManager.getInstance().getPersistentService().saveAccountInfo(persistenceInfo);
        saveActivateInfoToFile(persistenceInfo);
        TLog.e(TAG, "saveActivateInfo wecarId = " + wecarId + ", isActivated = " + isActivated);
    }


    /**
     * Writes a three-line record such as "devcieId: <cardId>", "serialNum: <wecarId>",
     * "isActivated: true". The last two lines come from the fields, not from persistenceInfo. It
     * does nothing when there is no external path or the activate directory cannot be created.
     */
    public final void saveActivateInfoToFile(AccountInfo persistenceInfo){
        String rootPath = AppUtils.getExternalPathFile(ContextHolder.getContext());
        if(TextUtils.isEmpty(rootPath)){
            TLog.e(TAG,"path is "+rootPath);
            return;
        }
        String fileDirPath = rootPath + File.separator + "activate";
        if(!FileUtil.createDirectory(fileDirPath)){
            TLog.e(TAG, "saveActivateInfoToFile failed!");
            return;
        }

        StringBuilder s = new StringBuilder();
        s.append("devcieId: ").append(persistenceInfo.getCardId());
        s.append("\n");
        s.append("serialNum: ").append(wecarId);
        s.append("\n");
        s.append("isActivated: ").append(activated);

        String filePath = fileDirPath+File.separator+ "/activate.data";
        writeStringToFile(filePath,s.toString());
    }

    /**
     * IO errors are logged and swallowed. The writer is closed even if write throws.
     */
    public void writeStringToFile(String filePath, String content) {
        TLog.e(TAG, "filePath: " + filePath + ", content: " + content);
        try (Writer writer = new FileWriter(filePath)) {
            writer.write(content);
        } catch (IOException e) {
            TLog.e(TAG, "writeStringToFile exception " + e);
        }
    }

    /**
     * Mirrors the three fields into shared preferences under the keys that loadFromLocalData and
     * restoreState read back.
     */
    public final void saveToLocalStore() {
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_account_wecar_id", wecarId);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_account_user_id", userId);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_is_activited", activated);
    }



    /**
     * When key_wecar_is_activited was never written, activated defaults to true unless isByd21H,
     * so only that channel starts unactivated here.
     */
    public final void loadFromLocalData() {
        wecarId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_wecar_id",
                String.class, "");
        userId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_user_id",
                String.class, "");
        activated = (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_is_activited",
                Boolean.class, !ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isByd21H());
    }

    /**
     * Outside the main process this does nothing, leaving mCallback null and isReady true.
     * Otherwise restoreState runs only after getChannelInfo answers with a non-null result. A null
     * or failed answer leaves initialized false, so a later updateWecarId can still run
     * restoreState.
     */
    public void init(ActivateCallback callback) {
        isMainProcess = PackageUtils.isMainAppProcess(ContextHolder.getContext());
        if (!isMainProcess) {
            TLog.e(TAG, "coreService process!");
            return;
        }
        mCallback = callback;
        ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo(new IResultCallback<ChannelInfo>() {
            @Override
            public void onSuccess(ChannelInfo result) {
                if (null != result) {
                    TLog.e(TAG, "channel is " + result.getChannel());
                    restoreState();
                } else {
                    TLog.e(TAG, "channel is null");
                }
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });
    }

    /**
     * Unlike loadFromLocalData, a missing activation flag counts as false here. A pending reset
     * clears activated before the check below, so a reset always leads to registering
     * persistentListener.
     */
    public final void restoreState() {
        if (initialized) {
            return;
        }
        initialized = true;
        wecarId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_wecar_id",
                String.class, "");
        userId = (String) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_account_user_id",
                String.class, "");
        activated = (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_is_activited", Boolean.class, false);
        resetActivateStatus = (boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_reset_activate_status",
                Boolean.class, false);
        TLog.e(TAG, "mIsActivated = " + activated + ", mResetActivateStatus = " + resetActivateStatus);
        if (resetActivateStatus) {
            resetActivateStatus();
        }
        // Not activated: the persistent service's ready callback continues the flow.
        if (!activated) {
            ServiceManager.getInstance().getPersistentService().registerListener(persistentListener);
        } else {
            if (mCallback != null) {
                mCallback.onActivateChanged(isReady(), wecarId, userId);
            }
        }
    }

    /**
     * Each call makes a new thread and handler; the first message 1 runs activate at once on that
     * thread.
     */
    public final void startActivateThread() {
        handlerThread = new HandlerThread("ActivateThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case 1:
                        activate();
                        break;
                    case 2:
                        releaseThread();
                        break;
                    default:
                        break;
                }
            }
        };
        Message message = handler.obtainMessage();
        message.what = 1;
        handler.sendMessage(message);
    }

    public boolean isReady() {
        if(!isMainProcess) {
            return true;
        }
        return activated;
    }


    /**
     * Runs on ActivateThread. If activateDevices returns -1 or 0, message 1 is posted again 5000
     * ms later and activate retries. On 1, the state is saved, message 2 stops the thread, and the
     * persistent service is unregistered and uninitialized.
     */
    public final void activate() {
        // Channels where isByd21H is false skip device activation and are marked activated without
        // saving.
        if (!ServiceManager.getInstance().getAdapterService().getDeviceManager().getChannelInfo().isByd21H()) {
            TLog.e(TAG, "It's not byd 2.1H");

            activated = true;
            if (mCallback != null) {
                mCallback.onActivateChanged(activated, wecarId, userId);
            }
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = 2;
                handler.sendMessage(msg);
            }
            ServiceManager.getInstance().getPersistentService().unregisterListener(persistentListener);
            return;
        }
        activateResult = ServiceManager.getInstance().getAdapterService().getPalExtensibleManager().activateDevices(
                ServiceManager.getInstance().getAdapterService().getDeviceManager().getDeviceInfo().getDeviceId());
        if (activateResult == 1) {
            TLog.e(TAG, "onActivationChanged true");
            activated = true;
            if (mCallback != null) {
                mCallback.onActivateChanged(activated, wecarId, userId);
            }
            saveActivatedState(true);
            Message msg = handler.obtainMessage();
            msg.what = 2;
            handler.sendMessage(msg);
            ServiceManager.getInstance().getPersistentService().unregisterListener(persistentListener);
            ServiceManager.getInstance().getPersistentService().uninit();
        } else if (activateResult == -1) {
            TLog.e(TAG, "activate process running!");
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 5000);
        } else {
            activated = false;
            saveActivatedState(false);
            Message message = handler.obtainMessage();
            message.what = 1;
            handler.sendMessageDelayed(message, 5000);
        }
    }

    /**
     * The new ids are saved only while activated; restoreState then has an effect only if it has
     * not run yet.
     */
    public void updateWecarId(String wecarId, String userId) {
        TLog.e(TAG, "onWecarIdChange , wecarid = " + wecarId + ", userid = " + userId);
        this.wecarId = wecarId;
        this.userId = userId;
        if (activated) {
            saveActivateInfo(activated);
        }
        restoreState();
    }

    /**
     * Clears activation in memory, in the persistent service (as an empty AccountInfo) and in
     * preferences. It also clears the reset flag so the reset is not applied again on the next
     * start.
     */
    public final void resetActivateStatus() {
        activated = false;
        AccountInfo persistenceInfo = new AccountInfo("", "", "");
        ServiceManager.getInstance().getPersistentService().saveAccountInfo(persistenceInfo);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_reset_activate_status", false);
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_is_activited", false);
    }

    /**
     * Called from ActivateThread by activate, and otherwise from whichever thread runs
     * restoreState or persistentListener.
     */
    public interface ActivateCallback {
        void onActivateChanged(boolean activated, String wecarId, String userId);
    }

    public ActivateCallback mCallback;


    /**
     * Registered by restoreState while not activated, and unregistered once activated.
     */
    public IPersistentResultListener persistentListener = new IPersistentResultListener() {
        @Override
        public void onPersistentServiceReady(boolean status) {
            TLog.e(TAG, "onPersistentServiceReady status = " + status);
            persistentReady = status;
            // A false status only records persistentReady and waits for a later call.
            if (!status) {
                return;
            }
            if (resetActivateStatus) {
                resetActivateStatus();
                TLog.e(TAG, "reset activate status succeed!");
            }

            // Reloaded after any reset, so the decision below sees preferences or the persistent
            // service's stored account.
            loadActivateState();

            if (activated) {
                if (mCallback != null) {
                    mCallback.onActivateChanged(activated, wecarId, userId);
                }
                ServiceManager.getInstance().getPersistentService().unregisterListener(persistentListener);
                TLog.d(TAG, "init: mWecarId: " + wecarId + "; mUserId: " + userId + ", mIsActivated: " + activated);
            } else {
                // Still not activated: activation is retried on a new background thread.
                startActivateThread();
            }
        }

        @Override
        public void onSaveResult(boolean status) {
            TLog.e(TAG, "onSaveResult status = " + status);
        }
    };



    /**
     * Preferences take priority when they already say activated. Otherwise the persistent
     * service's account is copied into the fields (serial number to wecarId, card id to userId)
     * and mirrored to preferences and the file. A null account leaves the fields unchanged.
     */
    public final void loadActivateState() {
        if ((Boolean) LocalDataStoreUtils.getSP(ContextHolder.getContext(), "key_wecar_is_activited", Boolean.class,
                Boolean.FALSE)) {
            loadFromLocalData();
            return;
        }
        AccountInfo persistenceInfo = ServiceManager.getInstance().getPersistentService().getAccountInfo();
        TLog.e(TAG, "getPersistentWecarId " + persistenceInfo);
        if (persistenceInfo != null) {
            wecarId = persistenceInfo.getSerialNum();
            userId = persistenceInfo.getCardId();
            activated = ServiceManager.getInstance().getPersistentService().isActivated();
            saveToLocalStore();
            saveActivateInfoToFile(persistenceInfo);
        }
    }

    /**
     * quitSafely still delivers messages that are already due and drops delayed ones. The
     * references are then cleared so the next startActivateThread builds fresh ones.
     */
    public final void releaseThread() {
        handlerThread.quitSafely();
        handlerThread = null;
        handler = null;
    }



   /**
    * The preference gets the argument while saveActivateInfo reads the field; activate sets the
    * field to the same value before calling.
    */
   public final void saveActivatedState(boolean activated){
       LocalDataStoreUtils.putSP(ContextHolder.getContext(), "key_wecar_is_activited", activated);
       saveActivateInfo(this.activated);
   }

}
