/*
 * Client-side wrapper that binds to the service found by the action "RECENT_SERVICE" in package
 * com.nio.recents for the current user, then forwards layout, window-trigger and focus calls to it
 * through IRecentService. Registration, trigger and notify calls made while disconnected are
 * wrapped in Task objects and queued. Once the connection arrives, MESSAGE_PROCESS_TASKS makes the
 * handler drain the queue in arrival order. Failed binds are retried every 3000 ms through the
 * same handler, capped by the times1 and allTimes counters. ExtListener callbacks are wrapped in
 * RemoteLayoutListener binders and kept in mListenerMap, so the same binder is used to register
 * and later unregister; unBind clears the queue, the map and pending messages.
 */
package com.nio.recents;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.UserHandle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * [扩展接口使用说明]
 * 1. 构造方法: ExtLayoutManager layoutManager = new ExtLayoutManager(Context context);
 * 2. LayoutListener、FocuseChangeListener 继承 ExtListener 类
 * 3. 全局注册NioLayout变化监听: public void registGlobalCallback(ExtListener callback, int monitorLayers, int monitorType)
 *      (monitorLayers:注册监听掩码, monitorType:注册监听类型)
 * 4. 注册指定layout的变化监听: public void regist(ExtListener listener, int layer)
 * 5. 向system发送请求指令: public void triggerWindow(int nioLayout, boolean isSkipAutoHide, int triggerFrom, String triggerReason)
 * 6. 添加窗口焦点变化监听: public void registFocusChangeListener(ExtListener listener)
 * 7. 解绑: public void unBind()
 */

public class ExtLayoutManager {
    private static final String TAG = "ExtLayoutManager";
    private static final int MESSAGE_BIND_SERVICE = 0x01;
    private static final int MESSAGE_PROCESS_TASKS = 0x02;
    private Context mContext;
    /**
     * Counts consecutive failed bind attempts in the current retry run. start() retries only while
     * it is below 5, and resets it to 0 on success or on the failure that ends the run.
     */
    private int times1 = 0;
    /**
     * Total failed binds counted across runs. Once it exceeds 20, start() returns without binding
     * until unBind or an unRegist/unRegistGlobalCallback call resets it to 0.
     */
    private int allTimes = 0;
    /**
     * Holds calls deferred until the service connects; processTasks runs them first-in first-out.
     * Every access synchronizes on this queue.
     */
    private final Queue<Task> tasks = new LinkedList<>();
    /**
     * Null whenever not connected: it is set on connect and cleared on disconnect, binder death
     * and unBind. Every forwarding method checks it before calling.
     */
    private IRecentService mService;
    private BinderService mBs;
    /**
     * Only clears mService and does not post a rebind, so binding restarts only when a later call
     * invokes bindService.
     */
    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.e("ExtLayoutManager", "ExtLayoutManager NioLayoutService binderDied");
            mService = null;
        }
    };

    /**
     * Uses the no-argument Handler constructor, so it runs on the Looper of the thread
     * constructing ExtLayoutManager, and that thread must have a Looper. Both delayed binds and
     * task draining run here.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_BIND_SERVICE:
                    bindService();
                    break;
                case MESSAGE_PROCESS_TASKS:
                    processTasks();
                    break;
            }
        }
    };
    /***
     * RECENT_SERVICE 服务连接：连接后通过 IRecentService.Stub.asInterface(service) 给 mService 赋值，
     * 并处理服务未连接时等待的任务
     */
    private final ServiceConnection conn = new ServiceConnection() {
        /**
         * Called by system when service is connected, or reconnected.
         */
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG,"onServiceConnected :" + name);
            mService = IRecentService.Stub.asInterface(service);
            // Queued tasks are flushed only when this yields a non-null service.
            if (mService != null) {
                try {
                    // If linking fails, the error is only logged and the connection is still used,
                    // but mDeathRecipient will then not clear mService.
                    service.linkToDeath(mDeathRecipient, 0);
                } catch (Exception e) {
                    Log.d(TAG,"unlinkToDeath error :" + e);
                }

                synchronized (tasks) {
                    if (!tasks.isEmpty()) {
                        // Removing any pending drain message first keeps a single
                        // MESSAGE_PROCESS_TASKS outstanding. The drain runs later on the handler,
                        // not inside this callback.
                        mHandler.removeMessages(MESSAGE_PROCESS_TASKS);
                        mHandler.sendEmptyMessage(MESSAGE_PROCESS_TASKS);
                    }
                }
            }
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG,"onServiceDisconnected :" + name);
            mService = null;
        }

    };

    public ExtLayoutManager(Context ctx) {
        mContext = ctx;
        // Binding starts immediately, but mService stays null until onServiceConnected, so calls
        // made right after construction are queued or answered with defaults.
        bindService();
    }

    private void bindService() {
        // Cancels a scheduled retry so an explicit bind and a delayed one don't both run.
        if (mHandler.hasMessages(MESSAGE_BIND_SERVICE)) {
            mHandler.removeMessages(MESSAGE_BIND_SERVICE);
        }
        // The BinderService is created once and reused, so the same ServiceConnection is later
        // passed to unbindService.
        if (mBs == null) {
            mBs = new BinderService(mContext, "RECENT_SERVICE", "com.nio.recents", conn);
        }
        try {
            // Exceptions thrown while binding are logged and not rethrown, and no retry is
            // scheduled for them.
            mBs.start();
        } catch (Exception e) {
            Log.e(TAG, "bindService error: " + e);
        }

    }

    private void retry(ServiceConnection sc) {
        Log.d(TAG,"onServiceConnected retry");
        if (mHandler.hasMessages(MESSAGE_BIND_SERVICE)) {
            mHandler.removeMessages(MESSAGE_BIND_SERVICE);
        }
        // Only one delayed bind is pending at a time. After 3000 ms it fires MESSAGE_BIND_SERVICE,
        // which calls bindService and thus start() again.
        mHandler.sendEmptyMessageDelayed(MESSAGE_BIND_SERVICE, 3000);
    }

    /**
     * Non-static, so start() can read and update the outer times1 and allTimes counters and
     * schedule retries on the outer handler.
     */
    public class BinderService {
        Context mContext;
        String mAction;
        String mPkg;
        ServiceConnection mConnection;

        public BinderService(Context context, String action, String pkg, ServiceConnection conn) {
            mContext = context;
            mAction = action;
            mPkg = pkg;
            mConnection = conn;
        }

        public void start() {
            // Example: from 0, five failing binds in a row raise times1 and allTimes to 5, with a
            // retry after each. The sixth failure sees times1 == 5, resets it and schedules
            // nothing. If four such runs fail, allTimes is 20; the first failure of a fifth run
            // makes it 21, and every later start returns here without touching times1.
            if (allTimes > 20) {
                Log.d(TAG,"BinderService too mach times, never bind, allTimes:" + allTimes);
                return;
            }

            Intent intent = new Intent();
            intent.setAction(mAction);
            intent.setPackage(mPkg);
            // The service is bound for the current foreground user.
            boolean bl = mContext.bindServiceAsUser(intent, mConnection, Context.BIND_AUTO_CREATE, UserHandle.CURRENT);
            Log.d(TAG,"BinderService start:" + mAction + " =" + bl);
            // A true result resets times1 even though the connection itself arrives later through
            // onServiceConnected.
            if (!bl && times1 < 5) {
                times1++;
                allTimes++;
                retry(mConnection);
            } else {
                times1 = 0;
            }
        }
    }

    public void unBind() {
        Log.d("ExtLayoutManager", "unBind");
        // Resetting the failure total lets a later bindService bind again after the cap was
        // reached.
        allTimes = 0;
        try {
            Log.d(TAG,"unBindService");
            // Queued tasks are discarded, so deferred registrations made before the connection
            // never reach the service.
            synchronized (tasks){
                tasks.clear();
            }

            synchronized (mListenerMap){
                mListenerMap.clear();
            }
            // Removing all messages cancels any pending retry or drain, so nothing rebinds on its
            // own after this.
            mHandler.removeCallbacksAndMessages(null);
            if (mService != null) {
                // All steps share one try: if unlinking or unbindService throws, the remaining
                // steps, including clearing mService, are skipped and only a log line remains.
                mService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            mContext.unbindService(conn);
            mService = null;
        } catch (Exception e) {
            Log.e(TAG,"unBind error: " + e);
        }
    }

    /**
     * public void registGlobalCallback(ExtListener callback, int monitorLayer, int monitorType)：注册监听NioLayout层级变化回调
     * callback：ExtListener callback回调函数
     * monitorlayer：监听layer掩码
     * monitorType：监听类型掩码
     */
    public void registGlobalCallback(ExtListener callback, int monitorLayer, int monitorType) {
        // While disconnected, the call is queued as a Task carrying the callback and both masks,
        // and bindService is called to start the connection that drains it. The listener enters
        // mListenerMap only when the task runs.
        if (mService == null) {
            Log.i(TAG,"mService is null, wait registGlobalCallback");
            new Task(callback, monitorLayer, monitorType) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    registGlobalCallbackInner((ExtListener) obj, arg1, arg2);
                }
            }.post();
            bindService();
        } else {
            registGlobalCallbackInner(callback, monitorLayer, monitorType);
        }
    }

    public void registGlobalCallbackInner(ExtListener callback, int monitorLayer, int monitorType) {
        Log.i(TAG,"registGlobalCallbackInner monitorType: " + monitorType+",monitorLayers: "+ monitorLayer);
        // addListener returns the existing wrapper for a callback already present, so registering
        // one ExtListener several times sends the same binder each time.
        RemoteLayoutListener lis = addListener(callback);
        if (mService != null) {
            try {
                mService.registGlobalCallback(lis, monitorLayer, monitorType);
            } catch (Exception e) {
                Log.d(TAG,"registGlobalCallback error:" + e);
            }
        }
    }


    //添加监听器
    public RemoteLayoutListener addListener(ExtListener callback) {
        Log.i(TAG,"addListener");
        synchronized (mListenerMap) {
            RemoteLayoutListener remoteCallBack = mListenerMap.get(callback);
            if (remoteCallBack == null) {
                remoteCallBack = new RemoteLayoutListener(callback);
            }
            // The map keeps the ExtListener strongly as its key, while the wrapper holds it only
            // weakly, so a registered listener stays reachable until it is removed.
            mListenerMap.put(callback, remoteCallBack);
            Log.i(TAG,"after addListener, size: " + mListenerMap.size());
            return remoteCallBack;
        }
    }

    //移除监听器
    public RemoteLayoutListener removeListener(ExtListener callback) {
        Log.i(TAG,"removeListener");
        synchronized (mListenerMap) {
            // Returns null for a callback never added, and that null is then passed to the
            // service's unregister call.
            RemoteLayoutListener remoteCallBack = mListenerMap.remove(callback);
            Log.i(TAG,"after removeListener, size: " + mListenerMap.size());
            return remoteCallBack;
        }
    }

    /**
     * public void unRegistGlobalCallback(ExtListener callback)移除注册Layout层级变化回调
     * callback：注册是的callback
     */
    public void unRegistGlobalCallback(ExtListener callback) {
        if (mService != null) {
            unRegistGlobalCallbackInner(callback);
        } else {
            // Unlike the register paths, a deferred unregister does not call bindService; it runs
            // only if a connection is started some other way.
            new Task(callback) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    unRegistGlobalCallbackInner((ExtListener) obj);
                }
            }.post();
        }
        // Resets the bind failure total so later calls may bind again even after the cap was
        // reached.
        allTimes = 0;
    }

    public void unRegistGlobalCallbackInner(ExtListener callback) {
        RemoteLayoutListener lis = removeListener(callback);
        if (mService != null) {
            try {
                mService.unRegistGlobalCallback(lis);
            } catch (Exception e) {
                Log.d(TAG,"unRegistGlobalCallbackInner error:" + e);
            }
        }
    }

    /**
     * 获取当前NioLayout，服务未连接或出错时返回-1
     */
    public int getNioLayout() {
        // Returns -1 both while disconnected (after starting a bind) and on a remote failure, so
        // callers can't tell these cases apart.
        if (mService == null) {
            Log.e(TAG,"getNioLayout mService is null");
            bindService();
            return -1;
        } else {
            try {
                return mService.getNioLayout();
            } catch (Exception e) {
                Log.d(TAG,"getNioLayout error:" + e);
                return -1;
            }
        }
    }


    /**
     * public void regist(ExtListener callback,int nioLayout)注册层级变化回调
     *
     * @param nioLayout 注册的nioLayout
     */
    public void regist(ExtListener callback, int nioLayout) {
        if (mService == null) {
            Log.i(TAG,"mService is null, wait regist");
            // nioLayout travels in arg1, while arg2 stays 0.
            new Task(callback, nioLayout) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    registLayoutCallbackInner((ExtListener) obj, arg1);
                }
            }.post();
            bindService();
        } else {
            registLayoutCallbackInner(callback, nioLayout);
        }
    }

    public void registLayoutCallbackInner(ExtListener callback, int nioLayout) {
        RemoteLayoutListener lis = addListener(callback);
        if (mService != null) {
            try {
                mService.registLayoutCallback(lis, nioLayout);
            } catch (Exception e) {
                Log.d(TAG,"registLayoutCallbackInner error:" + e);
            }
        }
    }


    /**
     * public void unRegist(ExtListener callback,int nioLayout)移除注册Layout层级变化回调
     *
     * @param nioLayout 注册是的nioLayout
     */
    public void unRegist(ExtListener callback, int nioLayout) {
        if (mService != null) {
            unRegistLayoutCallbackInner(callback,nioLayout);
        } else {
            new Task(callback, nioLayout) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    unRegistLayoutCallbackInner((ExtListener) obj, arg1);
                }
            }.post();
        }
        allTimes = 0;
    }

    public void unRegistLayoutCallbackInner(ExtListener callback, int nioLayout) {
        RemoteLayoutListener lis = removeListener(callback);
        if (mService != null) {
            try {
                mService.unRegistLayoutCallback(lis, nioLayout);
            } catch (Exception e) {
                Log.d(TAG,"unRegistLayoutCallbackInner error:" + e);
            }
        }
    }


    /**
     * triggerWindow:向system请求展示扩展NIOLAYOUT
     */
    public void triggerWindow(int nioLayout, boolean isSkipAutoHide, int triggerFrom, String triggerReason) {
        if (mService == null) {
            Log.i(TAG,"mService is null, wait triggerWindow");
            // isSkipAutoHide is stored in LayoutInfo.close and read back from there when the task
            // runs.
            LayoutInfo layoutInfo = new LayoutInfo(nioLayout,isSkipAutoHide,triggerFrom,triggerReason);
            new Task(layoutInfo) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    LayoutInfo layoutInfo  = (LayoutInfo)obj;
                    if (layoutInfo != null) {
                        triggerWindowInner(layoutInfo.nioLayout, layoutInfo.close, layoutInfo.triggerFrom, layoutInfo.changeReason);
                    }
                }
            }.post();
            bindService();
        } else {
            triggerWindowInner(nioLayout,isSkipAutoHide, triggerFrom, triggerReason);
        }
    }

    public void triggerWindowInner(int nioLayout, boolean isSkipAutoHide, int triggerFrom, String triggerReason) {
        if (mService != null) {
            try {
                mService.triggerWindow(nioLayout, isSkipAutoHide, triggerFrom, triggerReason);
            } catch (Exception e) {
                Log.d(TAG,"triggerWindowInner error:" + e);
            }
        }
    }


    /**
     * canShow:向system询问layout是否可以显示，服务未连接时默认返回true
     */
    public boolean canShow(int nioLayout) {
        // Returns true while disconnected, so callers proceed as if showing is allowed; the
        // service decides only once connected.
        if (mService == null) {
            Log.i(TAG,"canShow identityLayout: " + nioLayout+", mService null, default true");
            bindService();
            return true;
        } else {
            return canShowInner(nioLayout);
        }
    }


    /**
     * canShowInner:向system询问layout是否可以显示
     */
    public boolean canShowInner(int nioLayout) {
        if (mService != null) {
            try {
                return mService.canShow(nioLayout);
            } catch (Exception e) {
                Log.d(TAG,"triggerWindowInner error:" + e);
            }
        }
        // Also reached when the remote call throws, so an error yields true as well.
        Log.i(TAG,"canShowInner identityLayout: " + nioLayout+", mService null, default true");
        return true;
    }

    /**
     * notifyNioWindowsLayoutChange:向system通知NioLayout变化
     *
     * @param layoutInfo layout变化信息
     */
    public void notifyNioWindowsLayoutChange(LayoutInfo layoutInfo) {
        if (mService == null) {
            Log.e(TAG,"notifyNioWindowsLayoutChange mService is null");
            new Task(layoutInfo) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    notifyNioWindowsLayoutChangeInner((LayoutInfo) obj);
                }
            }.post();
            bindService();
        } else {
            notifyNioWindowsLayoutChangeInner(layoutInfo);
        }
    }

    private void notifyNioWindowsLayoutChangeInner(LayoutInfo layoutInfo) {
        if (mService != null) {
            try {
                // A null layoutInfo is dereferenced inside the try, so it ends in the logged
                // exception rather than propagating.
                mService.notifyNioWindowsLayoutChange(layoutInfo.nioLayout, layoutInfo.close, layoutInfo.triggerFrom, layoutInfo.changeReason);
            } catch (Exception e) {
                Log.d(TAG,"notifyNioWindowsLayoutChangeInner error:" + e);
            }
        }
    }


    /**
     * onWindowFocusChanged:向系统发送窗口焦点变化事件
     **/
    public void onWindowFocusChanged(IBinder token, String windowTitle) {
        // No queuing or bind happens here: a focus event raised while disconnected is dropped
        // after the log.
        if (mService != null) {
            try {
                mService.onWindowFocusChanged(token, windowTitle);
            } catch (Exception e) {
                Log.d(TAG,"onWindowFocusChanged error:" + e);
            }
        } else {
            Log.e(TAG,"onWindowFocusChanged mService is null");
        }
    }

    /**
     * getFocusedWindowToken: 获取当前Focused-window Token
     **/
    public IBinder getFocusedWindowToken() {
        // Returns null both when disconnected and when the remote call fails.
        if (mService != null) {
            try {
                return mService.getFocusedWindowToken();
            } catch (Exception e) {
                Log.d(TAG,"getFocusedWindowToken error:" + e);
            }
        } else {
            Log.e(TAG,"getFocusedWindowToken mService is null");
        }
        return null;
    }

    public void registFocusChangeListener(ExtListener listener) {
        if (mService == null) {
            Log.i(TAG,"mService is null, wait registFocusChangeListener");
            new Task(listener) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    registFocusChangeListenerInner((ExtListener) obj);
                }
            }.post();
            bindService();
        } else {
            registFocusChangeListenerInner(listener);
        }
    }

    public void registFocusChangeListenerInner(ExtListener listener) {
        RemoteLayoutListener lis = addListener(listener);
        if (mService != null) {
            try {
                mService.registFocuseChangeListener(lis);
            } catch (Exception e) {
                Log.d(TAG,"registFocusChangeListenerInner error:" + e);
            }
        }
    }

    public void unRegistFocusChangeListener(ExtListener listener) {
        // The wrapper leaves the map even when disconnected. No deferred task is queued, and
        // allTimes is not reset here.
        RemoteLayoutListener lis = removeListener(listener);
        if (mService != null) {
            try {
                mService.unRegistFocuseChangeListener(lis);
            } catch (Exception e) {
                Log.d(TAG,"unRegistFocusChangeListener error:" + e);
            }
        }
    }

    /**
     * unRegist：移除注册Layout层级变化回调
     * callback：注册是的callback
     */
    @Deprecated
    public void unRegist(INioLayoutCallback callback, int mask) {
        // The raw INioLayoutCallback goes straight to the service without mListenerMap, so the
        // caller must pass the same binder object it registered.
        if (mService != null) {
            try {
                mService.unRegistLayoutCallback(callback, mask);
            } catch (Exception e) {
                Log.d(TAG,"unRegist error:" + e);
            }
        }
        allTimes = 0;
    }

    /**
     * registGlobalCallback(INioLayoutCallback callback, int monitorLayer, int monitorType)注册Layout层级变化回调
     * callback：注册回调函数
     */
    @Deprecated
    public void registGlobalCallback(INioLayoutCallback callback, int monitorLayer, int monitorType) {
        if (mService == null) {
            Log.i(TAG,"mService is null, wait registGlobalCallback");
            new Task(callback, monitorLayer, monitorType) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    // The cast selects the private INioLayoutCallback overload, not the public
                    // ExtListener one.
                    registGlobalCallbackInner((INioLayoutCallback) obj, arg1, arg2);
                }
            }.post();
            bindService();
        } else {
            registGlobalCallbackInner(callback, monitorLayer, monitorType);
        }
    }

    private void registGlobalCallbackInner(INioLayoutCallback callback, int monitorLayer, int monitorType) {
        Log.i(TAG,"registGlobalCallbackInner monitorType: " + monitorType+",monitorLayers: "+ monitorLayer);
        if (mService != null) {
            try {
                mService.registGlobalCallback(callback, monitorLayer, monitorType);
            } catch (Exception e) {
                Log.d(TAG,"registGlobalCallback error:" + e);
            }
        }
    }

    public void registWindowManager(INioWindowManager windowManager){
        if (mService == null) {
            Log.i(TAG,"mService is null, wait registWindowManager");
            new Task(windowManager) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    registWindowManagerInner((INioWindowManager) obj);
                }
            }.post();
            bindService();
        } else {
            registWindowManagerInner(windowManager);
        }
    }

    public void registWindowManagerInner(INioWindowManager windowManager){
        if(mService!=null){
            try {
                mService.registWindowManager(windowManager);
            }catch (Exception e){
                Log.d(TAG,"registWindowManagerInner error:" + e);
            }
        }
    }

    //注册layout变化回调
    @Deprecated
    public void regist(INioLayoutCallback callback, int mask) {
        if (mService == null) {
            Log.i(TAG,"mService is null, wait regist");
            new Task(callback, mask) {
                @Override
                public void onWork(Object obj, int arg1, int arg2) {
                    // The cast routes to the INioLayoutCallback overload, which passes the
                    // callback through without wrapping it.
                    registLayoutCallbackInner((INioLayoutCallback) obj, arg1);
                }
            }.post();
            bindService();
        } else {
            registLayoutCallbackInner(callback, mask);
        }
    }

    private void registLayoutCallbackInner(INioLayoutCallback callback, int mask) {
        if (mService != null) {
            try {
                mService.registLayoutCallback(callback, mask);
            } catch (Exception e) {
                Log.d(TAG,"registLayoutCallbackInner error:" + e);
            }
        }
    }

    @Deprecated
    public void unRegistGlobalCallback(INioLayoutCallback callback) {
        if (mService != null) {
            try {
                mService.unRegistGlobalCallback(callback);
            } catch (Exception e) {
                Log.d(TAG,"unRegistGlobalCallback error:" + e);
            }
        }
        allTimes = 0;
    }

    //存储注册的监听
    final Map<ExtListener, RemoteLayoutListener> mListenerMap = new HashMap<>();

    public static class LayoutListener extends ExtListener {
    }

    public static class FocuseChangeListener extends ExtListener {
    }


    /**
     * Both callbacks are empty defaults, so a subclass overrides only the events it needs.
     */
    public static class ExtListener {
        public void onLayoutChange(int layout, boolean show, int triggerFrom, String changeReason) {
        }

        public void onWindowFocusChanged(IBinder token, String windowTitle) {
        }
    }

    /**
     * Binder-side adapter handed to the service. It keeps only a weak reference, so once the
     * ExtListener is unreachable, incoming calls are silently ignored.
     */
    public static class RemoteLayoutListener extends INioLayoutCallback.Stub {

        private final WeakReference<ExtListener> mListener;

        public RemoteLayoutListener(ExtListener listener) {
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void onLayoutChange(int nioLayout, boolean close, int triggerFrom, String changeReason) {
            ExtListener listener = mListener.get();
            if (listener != null) {
                try {
                    // Exceptions thrown by the listener are caught and logged so they don't
                    // propagate back into the binder call.
                    listener.onLayoutChange(nioLayout, close, triggerFrom, changeReason);
                } catch (Exception e) {
                    Log.d(TAG,"onLayoutChange error:" + e);
                }
            }
        }

        @Override
        public void onWindowFocusChanged(IBinder windowToken, String windowTitle) {
            ExtListener listener = mListener.get();
            if (listener != null) {
                try {
                    listener.onWindowFocusChanged(windowToken, windowTitle);
                } catch (Exception e) {
                    Log.d(TAG,"onWindowFocusChanged error:" + e);
                }
            }
        }
    }


    /**
     * Non-static, so post() can use the outer queue, handler and mService. Callers subclass it
     * anonymously and override onWork, which receives the stored obj, arg1 and arg2; unset
     * arguments stay null or 0.
     */
    public class Task {
        public Object obj;
        public int arg1;
        public int arg2;

        public Task() {

        }

        public Task(Object obj) {
            this.obj = obj;
        }

        public Task(Object obj, int arg1) {
            this.obj = obj;
            this.arg1 = arg1;
        }

        public Task(Object obj, int arg1, int arg2) {
            this.obj = obj;
            this.arg1 = arg1;
            this.arg2 = arg2;
        }


        public void onWork(Object obj, int arg1, int arg2) {
            Log.i(TAG,"onWork");

        }

        public void work() {
            onWork(obj, arg1, arg2);
        }

        public void post() {
            synchronized (tasks) {
                tasks.offer(this);
                // If the service connected after the caller's null check, a drain is requested
                // right away. Otherwise onServiceConnected triggers it.
                if (mService != null) {
                    mHandler.sendEmptyMessage(MESSAGE_PROCESS_TASKS);
                }
            }
        }
    }

    private void processTasks() {
        synchronized (tasks) {
            // Tasks run one by one in post order while the lock is held. Each inner method checks
            // mService again, so a task that runs after a disconnect makes no remote call and is
            // not re-queued.
            while (!tasks.isEmpty()) {
                Task mTask = tasks.poll();
                mTask.work();
            }
        }
    }

    /**
     * LayoutInfo：layout层级变化对象
     */
    public static class LayoutInfo {
        public int nioLayout;
        public boolean close;
        public String changeReason;
        public int triggerFrom;

        public LayoutInfo(int nioLayout,boolean close,int triggerFrom,String changeReason) {
            this.nioLayout = nioLayout;
            this.close = close;
            this.changeReason = changeReason;
            this.triggerFrom = triggerFrom;
        }

        @Override
        public String toString() {
            return "(nioLayout: " + nioLayout + ",close: " + close + ",changeReason: " + changeReason+",triggerFrom: "+triggerFrom + ")";
        }
    }
}
