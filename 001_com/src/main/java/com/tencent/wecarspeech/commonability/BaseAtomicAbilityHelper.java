/*
 * Registers an atomic ability with a speech client and runs each incoming invocation as a task on
 * one background HandlerThread, bounding how long the result is waited for. Invocations arrive
 * either as JSON DmAction content or as a native api name with a param map, and both paths end in
 * abilityInvoke. abilityInvoke posts an AsyncAtomicTask to the worker. It then either blocks the
 * caller until the task finishes, or, when a listener is given, waits on a ThreadPool thread. The
 * task calls the ability synchronously or through an async result callback, stores the JSON result
 * and wakes the waiter; if the per-api or default timeout passes first, a result with action type
 * -1 is produced instead. A single AtomicModule binder is created lazily and shared by all
 * registrations of an instance.
 */
package com.tencent.wecarspeech.commonability;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.commonability.model.InvokeContentObject;
import com.tencent.wecarspeech.dmatomic.atomic.ClientEvent;
import com.tencent.wecarspeech.dmatomic.interfaces.IAtomicClient;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.util.ThreadPool;
import com.tencent.wecarspeech.vframework.AtomicInvokerResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the module name and ability version. Each instance owns one HandlerThread, so
 * every task posted by abilityInvoke runs in order on it, and a slow ability holds back the
 * invocations queued behind it.
 */
public abstract class BaseAtomicAbilityHelper {
    private static final String TAG = "BaseAtomicAbilityHelper";

    /**
     * Written by each task just before it calls the ability, so it holds the displayId of the most
     * recently started task. It stays -1 until the first task, and is also -1 when no displayId
     * could be read.
     */
    private volatile int mAtomicAbilityDisplayId = -1;
    // 默认执行超时时间设置为10s
    private int mAtomicAbilityMaxTimeOut = 10 * 1000;
    /**
     * Replaced on every registerAtomicAbility call; a failed client lookup leaves it null.
     */
    private ISpeechClient mSpeechClient;
    protected AtomicModule mAtomicModuleInterface;
    private IAtomicAbility.IAtomicInvokeStateListener mAtomicInvokerStateListener;
    /**
     * Per-api wait limits in ms that override mAtomicAbilityMaxTimeOut; null means no overrides.
     */
    private Map<String, Integer> mAtomicFuncTimeoutMap;

    /**
     * 定义底座打算用来记录原子能力版本的字段
     */
    protected String mAbilityVersion;

    private static final int ATOMIC_EXECUTE_TIMEOUT = 10 * 1000;

    private HandlerThread mHandlerThread = new HandlerThread("AtomicAbilityThread");
    private Handler mTaskWorker;

    /**
     * The thread must be started before getLooper, which returns null for a thread that is not yet
     * alive.
     */
    public BaseAtomicAbilityHelper() {
        mHandlerThread.start();
        mTaskWorker = new Handler(mHandlerThread.getLooper());
    }

    /**
     * 获得底座的原子能力实现模块名
     *
     * @return
     */
    public abstract String getModuleName();

    /**
     * 获得底座的原子能力实现版本
     *
     * @return
     */
    public abstract String getAbilityVersion();

    /**
     * 获得执行当前原子能力的displayId
     *
     * @return
     */
    public int getCurrentAtomicInvokerDisplayId() {
        // This is the displayId of the latest task to start on the worker, not necessarily the
        // caller's own invocation.
        return mAtomicAbilityDisplayId;
    }

    /**
     * 获得原子能力执行最大允许时长
     *
     * @return
     */
    public int getMaxAtomicAbilityTimeOut() {
        return mAtomicAbilityMaxTimeOut;
    }

    /**
     * 给底座设置原子能力版本
     *
     * @param abilityVersion
     */
    public void setAbilityVersion(String abilityVersion) {
        mAbilityVersion = abilityVersion;
    }

    /**
     * 给底座设置当前原子能力接口允许的最大执行时长
     *
     * @param abilityTimeOut
     */
    public void setMaxAtomicAbilityTimeOut(int abilityTimeOut) {
        // Read again on each waitForFinish, so a change affects only waits that start after it.
        mAtomicAbilityMaxTimeOut = abilityTimeOut;
    }

    /**
     * 给底座设置原子能力执行状态监听代理
     *
     * @param invokerStateListener
     */
    public void setAtomicInvokerStateListener(
            IAtomicAbility.IAtomicInvokeStateListener invokerStateListener) {
        mAtomicInvokerStateListener = invokerStateListener;
    }

    /**
     * 给底座设置个性化原子能力执行最大时长
     *
     * @param funcTimeouts
     */
    public void setAtomicFuncTimeouts(Map<String, Integer> funcTimeouts) {
        // Kept by reference and looked up by api name in waitForFinish, so later changes to the
        // map are seen by later waits.
        mAtomicFuncTimeoutMap = funcTimeouts;
    }

    /**
     * 为当前项目注册一个原子能力
     * @param clientName
     * @param ability
     */
    public void registerAtomicAbility(@NonNull String clientName, IAtomicAbility ability) {
        // Uses the subclass module name as the atomic module.
        registerAtomicAbility(getModuleName(), clientName, ability);
    }

    /**
     * 注册下原子能力
     *
     * @param atomicModule
     * @param ability
     */
    public synchronized void registerAtomicAbility(@NonNull String atomicModule,
            @NonNull String clientName, IAtomicAbility ability) {
        final String atomicVersion = getAbilityVersion();
        final AtomicAbilityHandle abilityhandle = new AtomicAbilityHandle(ability);

        // If no client exists under this name, registration stops before any binder or function is
        // registered.
        mSpeechClient = SpeechClientMgr.getInstance().getClient(clientName);
        if (mSpeechClient == null) {
            LogUtils.d(TAG, "client is null!:" + clientName);
            return;
        }

        // 注册原子能力模块Binder实现
        AtomicModule atomicModuleInterface = (AtomicModule) getAtomicModule();
        atomicModuleInterface.setAtomicAbility(ability);
        mSpeechClient.registerAtomicModule(atomicModule, atomicModuleInterface);
        mSpeechClient.setIntraSpeechConnListener(atomicModuleInterface);

        // The handle supplies the api names, and these are registered as functions under the
        // module and version taken above.
        List<String> methodNames = abilityhandle.getMethodNames();
        // 向client注册原子能力接口
        mSpeechClient.registerAtomicFunc(atomicModule, atomicVersion, methodNames,
                new IAtomicClient.AbilityInvokeListener() {

                    @Override
                    public String invoke(String content, IAtomicInvoke.IAtomicInvokeListener listener) {
                        LogUtils.d(TAG, "BaseAtomicAbilityHelper invoke content:" + content);
                        return doInvoke(content, abilityhandle, listener);
                    }

                    @Override
                    public String invoke(String module, String nativeApi, Map params,
                            boolean feedback) {
                        int displayId = -1;
                        // The value is turned to text and then parsed, e.g. 2 or "2" gives 2. A
                        // Double 2.0 becomes "2.0", which Integer.valueOf rejects, leaving -1. A
                        // null value throws inside the try and also leaves -1.
                        if (params != null && params.containsKey(
                                "specified_displayId")) {
                            String displayIdStr = null;
                            try {
                                displayIdStr =
                                        params.get("specified_displayId").toString();
                                displayId = Integer.valueOf(displayIdStr);
                            } catch (Exception e) {
                                LogUtils.e(TAG,
                                        "invoke, failed to get displayId with:" + displayIdStr);
                                e.printStackTrace();
                            }
                        }

                        // Any exception from the invocation is logged and turned into a null
                        // result.
                        try {
                            return abilityInvoke(nativeApi, params, feedback, displayId,
                                    abilityhandle, null);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        }

                        return null;
                    }
                });
    }

    /**
     * One invocation. run executes on the worker, and waitForFinish runs on the caller or a pool
     * thread. mFinished, guarded by mSyncObject, connects the two: both sides may call
     * notifyFinishInvoke, but only the first call reaches mListener.
     */
    public class AsyncAtomicTask implements Runnable {
        private String mNativeApi;
        private Map mParams;
        private boolean mFeedback;
        private int mDisplayId;
        private IAtomicInvoke.IAtomicInvokeListener mListener;
        private AtomicAbilityHandle mAbilityhandle;
        private boolean mFinished = false;
        private Object mSyncObject = new Object();
        /**
         * Volatile because it is written on the worker or the ability's callback thread and read
         * by the waiting thread.
         */
        private volatile String mResult;
        /**
         * Starts as the creation time in ms. An async ability may replace it through
         * onCreateInvokeId, and it is then the id given to the state listener.
         */
        private long mCallId;

        public AsyncAtomicTask(String nativeApi, Map params, boolean feedback, int displayId,
                AtomicAbilityHandle abilityHandle, IAtomicInvoke.IAtomicInvokeListener listener) {
            this.mNativeApi = nativeApi;
            this.mParams = params;
            this.mFeedback = feedback;
            this.mDisplayId = displayId;
            this.mAbilityhandle = abilityHandle;
            this.mListener = listener;
            this.mCallId = System.currentTimeMillis();
        }

        /**
         * Unlike doSyncInvoke, every async result is wrapped and serialized whatever the feedback
         * flag says. The method itself always returns null, because the result only arrives
         * through listener.onResult.
         */
        public String doAsyncInvoke(String nativeApi, Map params,
                AtomicAbilityHandle abilityhandle,
                final IInvokeListener listener) {
            IAtomicAbility.AsyncAbilityResultListener<Object> asyncAtomicInvokeListener =
                    new IAtomicAbility.AsyncAbilityResultListener<Object>() {
                        @Override
                        public void asyncGetResult(final Object actionResult) {

                            // 初始化默认值
                            int atomicType = 0;
                            // Action type 2 marks a ClientEvent result; any other result keeps
                            // type 0.
                            if (actionResult instanceof ClientEvent) {
                                atomicType = 2;
                            }

                            AtomicInvokerResult result = new AtomicInvokerResult();
                            result.mActionResult = actionResult;
                            result.mActionType = atomicType;
                            if (listener != null) {
                                listener.onResult(GsonUtils.toJson(result));
                            }
                        }

                        @Override
                        public void onCreateInvokeId(long invokeId) {
                            if (listener != null) {
                                listener.onCreateInvokeId(invokeId);
                            }
                        }
                    };

            abilityhandle.onInvoke(nativeApi, params, Object.class, asyncAtomicInvokeListener);

            return null;

        }

        /**
         * In blocking mode this is the finished or timeout result. In listener mode abilityInvoke
         * reads it right after posting, when it is usually still null.
         */
        public String getInvokeResult() {
            return mResult;
        }

        /**
         * The flag is read and set under the lock, so the first caller sees isFinished false and
         * dispatches the listener, and any later call skips it. For example, if the timeout fires
         * first, the listener gets the timeout result and a late ability result does not reach it
         * again.
         */
        public void notifyFinishInvoke() {
            boolean isFinished;
            synchronized (mSyncObject) {
                isFinished = mFinished;
                mFinished = true;
                mSyncObject.notifyAll();
            }

            if (mListener != null && !isFinished) {
                // 异步回调接口
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onResult(mResult);
                    }
                });
            }
        }

        @Override
        public void run() {
            LogUtils.w(TAG,
                    "AsyncAtomicTask, begin to invoke atomic ability with displayId:" + mDisplayId);
            int displayId = mDisplayId;
            // 强行设置displayId
            mAtomicAbilityDisplayId = displayId;

            // The handle decides per api whether it completes inline or through a callback.
            boolean isAsyncApi = mAbilityhandle.isAsyncAtomicAbility(mNativeApi);
            final IAtomicAbility.IAtomicInvokeStateListener atomicInvokeStateListener =
                    mAtomicInvokerStateListener;
            if (atomicInvokeStateListener != null) {
                atomicInvokeStateListener.onAbout2Start(mNativeApi, mCallId);
            }

            // Sync path: the result is ready when doSyncInvoke returns, so the task finishes on
            // the worker thread.
            if (!isAsyncApi) {
                mResult =
                        doSyncInvoke(mNativeApi, mParams, mFeedback, mAbilityhandle);
                LogUtils.w(TAG, "AsyncAtomicTask, finish sync invoke atomic:" + mNativeApi);
                if (atomicInvokeStateListener != null) {
                    atomicInvokeStateListener.onFinish(mNativeApi, mCallId);
                }
                notifyFinishInvoke();
            } else {
                // Async path: run returns at once, and the task finishes on whatever thread the
                // ability later calls onResult from.
                IInvokeListener listener =
                        new IInvokeListener() {
                            @Override
                            public void onResult(String result) {
                                mResult = result;
                                LogUtils.w(TAG,
                                        "AsyncAtomicTask, finish async invoke atomic:" + mNativeApi);
                                if (atomicInvokeStateListener != null) {
                                    atomicInvokeStateListener.onFinish(mNativeApi, mCallId);
                                }
                                notifyFinishInvoke();
                            }

                            @Override
                            public void onCreateInvokeId(long timestamps) {
                                // Replaces the creation-time id so that onFinish and onTimeout
                                // report the ability's own invoke id.
                                mCallId = timestamps;
                            }
                        };

                doAsyncInvoke(mNativeApi, mParams, mAbilityhandle, listener);

            }
        }

        /**
         * Picks the limit per api. For example, with the default 10000 and the map {"play": 3000},
         * "play" waits 3000 ms and any other api waits 10000 ms.
         */
        public void waitForFinish() {
            int apiTimeout = mAtomicAbilityMaxTimeOut;
            if (mAtomicFuncTimeoutMap != null && mAtomicFuncTimeoutMap.containsKey(mNativeApi)) {
                apiTimeout = mAtomicFuncTimeoutMap.get(mNativeApi);
            }

            synchronized (mSyncObject) {
                // A sync ability that has already finished skips the wait; its notifyFinishInvoke
                // has already run on the worker.
                if (!mFinished) {
                    try {
                        // Object.wait treats 0 as no limit, so a configured 0 waits until the task
                        // finishes.
                        mSyncObject.wait(apiTimeout);
                        // Drops the task only if it is still queued behind another on the worker;
                        // a task that is already running is not stopped.
                        mTaskWorker.removeCallbacks(this);

                        // 如果超时时间到了还没返回，构造超时返回
                        if (!mFinished) {
                            LogUtils.w(TAG,
                                    "waitForFinish, timeout to finish invoke atomic ability:"
                                            + mNativeApi);
                            // The timeout result carries action type -1 and no action result.
                            AtomicInvokerResult result = new AtomicInvokerResult();
                            result.mActionType = -1;
                            mResult = GsonUtils.toJson(result);

                            if (mAtomicInvokerStateListener != null) {
                                mAtomicInvokerStateListener.onTimeout(mNativeApi, mCallId);
                            }
                        }
                        // Runs in both cases: after a normal finish it only repeats the flag and
                        // skips the listener; after a timeout it delivers the timeout result to
                        // the listener.
                        notifyFinishInvoke();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Without a listener, this returns the task's result, the timeout JSON, or null for a sync
     * call that did not ask for feedback. With a listener it returns at once and the result
     * arrives later through the listener.
     */
    public String abilityInvoke(String nativeApi, Map params, boolean feedback, int displayId,
            final AtomicAbilityHandle abilityhandle, final IAtomicInvoke.IAtomicInvokeListener listener) {
        LogUtils.w(TAG, "abilityInvoke, nativeApi:" + nativeApi + ", params:" + params
                + ", feedback:" + feedback);

        final AsyncAtomicTask task =
                new AsyncAtomicTask(nativeApi, params, feedback, displayId, abilityhandle,
                        listener);
        mTaskWorker.post(task);

        if (listener == null) {
            task.waitForFinish();
        } else {
            // 异步回调接口
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    task.waitForFinish();
                }
            });
        }
        return task.getInvokeResult();
    }

    /**
     * 将content解析为DmAction后执行
     *
     * @param content
     * @param abilityhandle
     * @param listener
     * @return
     */
    public String doInvoke(String content, final AtomicAbilityHandle abilityhandle, final IAtomicInvoke.IAtomicInvokeListener listener) {
        // Unparsable or empty content yields a null action, which getValidModuleAtomicInfo
        // rejects.
        InvokeContentObject.DmAction action =
                GsonUtils.fromJson(content, InvokeContentObject.DmAction.class);
        return doInvoke(action, abilityhandle, listener);
    }

    /**
     * 从DmAction中获取数据判断
     *
     * @param action
     * @return
     */
    public static String[] getValidModuleAtomicInfo(InvokeContentObject.DmAction action) {
        // The command name is split on colons. "media:play" gives ["media", "play"], and doInvoke
        // uses index 1 as the api. A name with no colon, such as "play", gives one element and is
        // rejected.
        if (action == null || action.mDmCommand == null || action.mDmCommand.mName == null) {
            LogUtils.w(TAG, "getValidModuleAtomicInfo, invalid action:" + action);
            return null;
        }

        String commandName = action.mDmCommand.mName;

        String[] resultInfo = commandName.split(":");
        if (resultInfo.length < 2) {
            LogUtils.w(TAG, "getValidModuleAtomicInfo, invalid commandName:" + commandName);
            return null;
        }

        return resultInfo;
    }

    /**
     * 通过传递过来的action获取atomicInfo并执行
     *
     * @param action
     * @param abilityhandle
     * @return
     */
    public String doInvoke(
            InvokeContentObject.DmAction action,
            final AtomicAbilityHandle abilityhandle, final IAtomicInvoke.IAtomicInvokeListener listener) {
        String[] parsedDmAction =
                getValidModuleAtomicInfo(action);
        // An invalid action gets a null result through the listener right away, and no task is
        // posted.
        if (parsedDmAction == null) {
            LogUtils.e(TAG, "doInvoke, get invalid commandInfo");
            if (listener != null) {
                listener.onResult(null);
            }

            return null;
        }

        // Feedback is requested only when onEnd is exactly "feedback"; any other value or null
        // means no result JSON from a sync ability.
        boolean needFeedback = "feedback".equals(action.mOnEnd);
        return abilityInvoke(parsedDmAction[1], getParamsFromDmCommand(action.mDmCommand.mArgs),
                needFeedback, action.mDmCommand.mDisplayId, abilityhandle, listener);
    }

    /**
     * 同步调用方式
     * @param nativeApi
     * @param params
     * @param needFeedback
     * @param abilityhandle
     * @return
     */
    public String doSyncInvoke(String nativeApi, Map params, boolean needFeedback,
            AtomicAbilityHandle abilityhandle) {
        // The ability runs inline on the caller's thread, which is the worker when called from a
        // task. When no feedback is wanted its result is only logged.
        Object actionResult =
                abilityhandle.onInvoke(nativeApi, params, Object.class, null);
        if (needFeedback) {
            int atomicType = 0;
            if (actionResult instanceof ClientEvent) {
                atomicType = 2;
            }
            AtomicInvokerResult result = new AtomicInvokerResult();
            result.mActionResult = actionResult;
            result.mActionType = atomicType;
            return GsonUtils.toJson(result);
        } else {
            LogUtils.d(TAG, "need not feedback invoke result:" + actionResult);
            return null;
        }
    }

    /**
     * 将DmCommand中的参数转换回Map，DmCommand的参数一定是一个JsonObject
     * 将JsonObject转换回Map，然后调用具体模块进行查询处理
     * @param argumentParam
     * @return
     */
    public static HashMap getParamsFromDmCommand(JsonObject argumentParam) {
        // A null argument object gives an empty map. Objects, arrays and JSON null are stored as
        // JsonElement; booleans stay Boolean, and numbers become their text, e.g. 3 becomes "3".
        HashMap invokeParam = new HashMap();
        if (argumentParam == null) {
            // 返回
            return invokeParam;
        }

        for (Map.Entry<String, JsonElement> entry : argumentParam.entrySet()) {
            String key = entry.getKey();
            JsonElement argumentItem = entry.getValue();
            // 如果不是基本类型，直接put JsonElement
            if (argumentItem != null && !argumentItem.isJsonPrimitive()) {
                String paramValueStr = argumentItem.toString();
                invokeParam.put(key, argumentItem);
                LogUtils.e(TAG, "!!! put paramValueStr :" + paramValueStr);
                continue;
            }

            if (argumentItem != null) {
                JsonPrimitive jsonPrimitive = argumentItem.getAsJsonPrimitive();
                if (jsonPrimitive.isBoolean()) {
                    invokeParam.put(key, jsonPrimitive.getAsBoolean());
                } else if (jsonPrimitive.isNumber()) {
                    invokeParam.put(key, jsonPrimitive.getAsNumber().toString());
                } else if (jsonPrimitive.isString()) {
                    invokeParam.put(key, jsonPrimitive.getAsString());
                } else {
                    LogUtils.e(TAG, "get unknown JsonPrimitive :" + jsonPrimitive);
                }
            }
        }

        return invokeParam;
    }

    /**
     * 获得原子能力binder对象，负责和client通信
     * @return
     */
    public synchronized IAtomicModuleCommon getAtomicModule() {
        // Synchronized so that concurrent registrations share one AtomicModule, which uses this
        // helper's worker handler.
        if (mAtomicModuleInterface == null) {
            mAtomicModuleInterface =
                    new AtomicModule(this, mTaskWorker);
        }

        return mAtomicModuleInterface;
    }
}
