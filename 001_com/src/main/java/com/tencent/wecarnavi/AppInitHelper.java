/*
 * Waits at startup for external storage to be available and tells registered MountListener
 * instances whether it mounted or the wait timed out. When init finds storage unmounted and has a
 * listener, three paths run at once: a media-mounted broadcast receiver, a background thread
 * polling every 50 ms, and a 20-second timeout on the main thread. A mount report is moved onto
 * the main handler, where listeners are notified, the list is dropped, the receiver is
 * unregistered and pending handler messages are removed. The class also holds startup helpers that
 * hand navigation-service and Pangu setup to thread-pool tasks.
 */
package com.tencent.wecarnavi;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.tencent.navibiz.NaviBizService;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.sdk.NaviSdkManager;

import navi.biz.NaviEventManager;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppInitHelper {
    private static final String TAG = "AppInitHelper";
    /**
     * Delay in milliseconds before onMountTimeout2 is posted to run, set in init.
     */
    private static final int START_TIME_OUT = 20000;//20秒

    public interface MountListener{
        void onMountTimeout();
        void onSDCardMounted();
    }

    public Context appContext;
    /**
     * Set true by init when storage is already mounted or by onMountedDispatched; nothing here
     * sets it back to false.
     */
    public boolean sdCardMounted = false;
    /**
     * Written on the main thread by the timeout and read by the polling thread, so volatile makes
     * the write visible there.
     */
    public volatile boolean mountTimedOut = false;
    public Handler mainHandler;
    /**
     * Created lazily by addInitCallback and set to null after either outcome is dispatched; a
     * later addInitCallback builds a fresh list.
     */
    public CopyOnWriteArrayList<MountListener> initCallbacks;

    public static final AppInitHelper INSTANCE = new AppInitHelper();

    public static AppInitHelper getInstance() {
        return INSTANCE;
    }

    /**
     * With storage already mounted, cb gets onSDCardMounted at once on the caller's thread, and cb
     * is called without a null check on that path. When storage is unmounted and cb is null,
     * nothing is registered and no wait starts.
     */
    public void init(Context context, MountListener cb) {
        appContext = context;

        TLog.e(TAG, "init false , isMRe "+ hasExternalAppDir() + " , " + isExternalStorageMounted());
        if (!isExternalStorageMounted()) {
            if (cb != null) {
                addInitCallback(cb);
                //TODO Check 没有处理 initCallbacks==null && cb==null 的情况
                mainHandler = new Handler(Looper.getMainLooper());
                registerMountReceiver();
                // The polling thread and the receiver can both report a mount, and both go through
                // postMountedDispatch.
                new Thread(this::waitForMount).start();
                // If no mount is dispatched within 20000 ms, onMountTimeout2 runs on the main
                // thread.
                mainHandler.postDelayed(this::onMountTimeout2, START_TIME_OUT);
            }
        }else {
            this.sdCardMounted = true;
            cb.onSDCardMounted();
        }
    }

    /**
     * 高优先级初始化,放在这里
     */
    public void runHighestPriorityInit() {
        ThreadPool.runHighestPriorityTask(()-> {
            AppInitHelper.startNaviBizService();
        });
    }

    /**
     * Pangu初始化
     */
    public void initPangu(Application application, PanguSDKManager panguSDKManager) {
        // Registers the receivers, then announces application create and then PANGU_INIT_FINISH,
        // in that order, inside one pool task.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                NaviSdkManager.getInstance().registerReceivers(application);
                NaviEventManager.getInstance().notifyApplicationCreate(panguSDKManager);
                NaviEventManager.getInstance().notifyAutoStatusChanged(SdkAutoStatus.PANGU_INIT_FINISH);
            }
        });
    }

    /**
     * 判断View是否已经初始化完毕(宽高不为0)
     */
    public boolean isViewReady(Activity activity, ViewConfigInfo viewConfigInfo) {

        // 防范性判空动作
        if (activity == null || viewConfigInfo == null) {
            return false;
        }

        boolean isViewReady = false;
        View view = activity.getWindow().getDecorView();
        // A custom size with both sides positive counts as ready without measuring; for example
        // 1920 by 720 passes even while the decor view is still 0 by 0.
        if (viewConfigInfo.useCustomScreenSize && viewConfigInfo.screenWidth > 0 && viewConfigInfo.screenHeight > 0) {
            isViewReady = true;
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            // 宽高缺一不可
            isViewReady = true;
        }
        return isViewReady;
    }

    /**
     * navi-biz模块启动
     */
    public static void startNaviBizService() {
        // Casts only when the registered service is a NaviBizService; any other service gets no
        // initCloudRes call.
        if (ServiceManager.getInstance().getNaviBizService() != null &&
                ServiceManager.getInstance().getNaviBizService() instanceof NaviBizService) {
            NaviBizService naviBizService = (NaviBizService) ServiceManager.getInstance().getNaviBizService();
            naviBizService.initCloudRes();
        }
    }

    public final boolean hasExternalAppDir(){
        // Checks a fixed path built from the package name and returns true only if it exists as a
        // directory.
        String appExternalPath = "/data/media/0/Android/data/"
                + appContext.getPackageName() + "/files";
        File file = new File(appExternalPath);
        if (file.isDirectory()) {
            return true;
        }
        return false;
    }

    /**
     * 判断外部存储卡是否已经处于安装且可读可写状态
     */
    public final boolean isExternalStorageMounted() {
        String envExternalStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(envExternalStorageState)) {
            return true;
        }
        return false;
    }

    public boolean isSdCardMounted() {
        return sdCardMounted;
    }

    public final void registerMountReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        appContext.registerReceiver(mountReceiver, filter);
    }

    public BroadcastReceiver mountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            postMountedDispatch();
            TLog.e(TAG, "onReceive");
        }
    };

    public final void waitForMount(){
        TLog.e(TAG, "run：start");
        // Checks every 50 ms until storage appears or the timeout flag is set. The flag is
        // volatile and is written on the main thread.
        while (!mountTimedOut) {
            if(isExternalStorageMounted() || hasExternalAppDir()){
                break;
            }
            // An interrupt is only logged and the loop goes on; only a mount or the timeout flag
            // ends it.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // After a timeout the thread leaves without dispatching, because onMountTimeout2 has
        // already told the listeners.
        if (!mountTimedOut) {
            postMountedDispatch();
        }
        TLog.e(TAG, "run end");
    }

    /**
     * Runs on the caller's thread (the polling thread or the receiver) and moves the work to the
     * main thread. It needs mainHandler, which init creates only on the unmounted path.
     */
    public final void postMountedDispatch() {
        mainHandler.post(this::onMountedDispatched);
    }

    /**
     * Can run more than once, for example from both the receiver and the polling thread. The null
     * checks make a later run only set sdCardMounted and clear handler messages.
     */
    private void onMountedDispatched() {
        Log.d(TAG, "onDispatchSuccessMsg");
        sdCardMounted = true;
        if(initCallbacks != null) {
            for (MountListener mountListener : initCallbacks) {
                if(mountListener != null) {
                    mountListener.onSDCardMounted();
                }
            }

            initCallbacks.clear();
            initCallbacks = null;
        }
        if (appContext != null && mountReceiver != null) {
            appContext.unregisterReceiver(mountReceiver);
            mountReceiver = null;
        }

        if(mainHandler != null) {
            // Removes the pending timeout, so onMountTimeout2 does not fire after a mount.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs only while its delayed post is still queued, which means onMountedDispatched has not
     * yet removed it and has not nulled the list and receiver.
     */
    public final void onMountTimeout2() {
        Log.e(TAG, "onDispatchTimeoutMsg");
        // Set first so the polling loop stops on its next check instead of dispatching a mount.
        mountTimedOut = true;
        for (MountListener mountListener : initCallbacks) {
            if(mountListener != null) {
                mountListener.onMountTimeout();
            }
        }

        initCallbacks.clear();
        initCallbacks = null;
        if (appContext != null) {
            appContext.unregisterReceiver(mountReceiver);
            mountReceiver = null;
        }

        if(mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The contains check ignores duplicates and null listeners are skipped, so each listener is
     * notified at most once per wait.
     */
    public void addInitCallback(MountListener cb) {
        if (initCallbacks == null) {
            initCallbacks = new CopyOnWriteArrayList<>();
        }

        if (cb != null) {
            if (!initCallbacks.contains(cb)) {
                initCallbacks.add(cb);
            }
        }
    }
}
