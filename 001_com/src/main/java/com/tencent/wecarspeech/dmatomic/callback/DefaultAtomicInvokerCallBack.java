/*
 * Registers atomic functions of a module with the speech service and answers the service's
 * callbacks by running them locally. One path takes an AtomicAbilityApi and learns its function
 * names through AtomicFuncLoader; the other takes an explicit name list plus an
 * AbilityInvokeListener. Both merge names into a per-module list and register the deduplicated
 * union, and each callback routes a call either to AtomicFuncLoader or to a listener. When a call
 * asks for feedback, the result is sent to the IDMAtomicManager given by setDmFeedBack, or
 * returned as JSON when none is set.
 */
package com.tencent.wecarspeech.dmatomic.callback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.wecarspeech.clientsdk.impl.IntraSpeechBinderAdapter;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.dmatomic.AtomicFuncLoader;
import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityApi;
import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityMgr;
import com.tencent.wecarspeech.dmatomic.atomic.ClientEvent;
import com.tencent.wecarspeech.dmatomic.atomic.DMActionParser;
import com.tencent.wecarspeech.dmatomic.interfaces.IAtomicClient;
import com.tencent.wecarspeech.dmatomic.model.IntraDmResponseObject;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.vframework.AtomicInvokerResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class DefaultAtomicInvokerCallBack implements IAtomicInvokeCallback {
    private static final String TAG = "DefaultAtomicInvokerCallBack";
    /**
     * DM管理
     */
    private IDMAtomicManager mDmCallback;
    /**
     * Keyed by each caller's list object; lookups scan the entries and test contains rather than
     * hashing a single name.
     */
    private Map<List<String>, IAtomicClient.AbilityInvokeListener> mAtomicFuncInvokeListenerMap = new HashMap<>();
    /**
     * All names ever registered per module, from either registration path, possibly with
     * duplicates.
     */
    private Map<String, List<String>> mModuleAtomicList = new HashMap<>();

    /**
     * The first list passed for a module is stored as a copy, and later lists are
     * appended into that copy, so it may hold duplicates; callers deduplicate.
     */
    private List<String> addAtomicList(String module, List<String> atomicList) {
        synchronized (mModuleAtomicList) {
            List<String> atomicListOld = mModuleAtomicList.get(module);
            if (atomicListOld == null) {
                List<String> atomicListCopy = new ArrayList<>(atomicList);
                mModuleAtomicList.put(module, atomicListCopy);
                return atomicListCopy;
            }
            // Example: a first call with [a, b] then [b, c] leaves [a, b, b, c] for the module.
            atomicListOld.addAll(atomicList);
            return atomicListOld;
        }
    }

    private void doFeedBack(AtomicInvokerResult invokerResult,
                            IIntraSpeechService service,
                            String appId, IDMAtomicManager dmAtomicManager) {
        // Feedback goes only to the local DM manager, and only when the service is the
        // IntraSpeechBinderAdapter; otherwise nothing is sent.
        if(dmAtomicManager != null && (service instanceof IntraSpeechBinderAdapter)) {
            if(invokerResult == null) {
                LogUtils.w(TAG, "invokerResult is null!");
                // A missing result is still reported, as action type -1 with a null payload.
                dmAtomicManager.onDmFeedBack(appId, -1, null);
                return;
            }
            LogUtils.d(TAG, "invoke, use local DM to feedback.");
            dmAtomicManager.onDmFeedBack(appId, invokerResult.mActionType, invokerResult.mActionResult);
        } else {
            LogUtils.e(TAG, "doFeedBack, invalid params: dmAtomicManger:" + dmAtomicManager
                    + ", service:" + service);
        }
    }

    /**
     * Nested call into the other synchronized invoke is fine because Java monitors are reentrant.
     */
    private synchronized String invoke(String appId, String atomicActionJson, IIntraSpeechService service) throws Exception {
        if(atomicActionJson == null || service == null) {
            LogUtils.e(TAG, "invoke, invalid params.");
            throw new IllegalArgumentException("invalid params");
        }

        IntraDmResponseObject.DmAction dmAction = GsonUtils.fromJson(atomicActionJson, IntraDmResponseObject.DmAction.class);
        if(dmAction == null || dmAction.mDmCommand == null || TextUtils.isEmpty(dmAction.mDmCommand.mName)) {
            LogUtils.e(TAG, "invoke, invalid action");
            throw new IllegalArgumentException("invalid action");
        }
        // The command name has the form module:function, e.g. media:play gives module media and
        // function play; parts after a second colon are ignored.
        String[] dmCmds = dmAction.mDmCommand.mName.split(":");
        // A name without a colon splits into one part and is rejected.
        if(dmCmds.length < 2) {
            LogUtils.e(TAG, "invoke, invalid cmd length:" + dmCmds.length);
            throw new IllegalArgumentException("invalid cmd length:" + dmCmds.length);
        }
        Map params = DMActionParser.getParamsFromDmCommand(dmAction.mDmCommand.mArgs);
        // Feedback is requested only when the action's end marker is exactly feedback; the
        // returned string is JSON only when no DM manager is set, otherwise null.
        return invoke(appId, service, dmCmds[0], dmCmds[1], params,
                "feedback".equals(dmAction.mOnEnd));
    }

    private void onAtomicRegister(IIntraSpeechService service, String appId) {
        // Tells the DM manager about the app only under the same local-adapter condition used for
        // feedback.
        if(mDmCallback != null && (service instanceof IntraSpeechBinderAdapter)) {
            mDmCallback.onAtomicRegister(appId);
        }
    }

    /**
     * 注册原子能力API
     * @param appId
     * @param service
     * @param atomicModuleId
     * @param atomicFuncInvokeListener
     * @param imei
     */
    @Override
    public void registerAtomicFunc(String appId, IIntraSpeechService service, String atomicModuleId, @NonNull AtomicAbilityApi atomicFuncInvokeListener, String imei) {
        // Every argument is required; a missing one aborts registration with only a warning.
        if (service == null
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(atomicModuleId)
                || atomicFuncInvokeListener == null
                || TextUtils.isEmpty(imei)) {
            LogUtils.w(TAG, "registerAtomicFunc with invalid param");
            return;
        }

        try {
            onAtomicRegister(service, appId);

            // Stores the API under the module id in the shared manager before asking
            // AtomicFuncLoader for that module's method names.
            AtomicAbilityMgr.getInstance().setAbilityApi(atomicModuleId, atomicFuncInvokeListener);
            List<String> funcList = AtomicFuncLoader.onInvoke(atomicModuleId, "getMethodNames", null, List.class);

            // LinkedHashSet removes repeats while keeping first-seen order, so the example above
            // registers [a, b, c].
            service.registerAtomicFunc(appId, atomicModuleId, new ArrayList(new LinkedHashSet<>(addAtomicList(atomicModuleId, funcList))), new IAtomicInvoke() {
                @Override
                public void onInvoke(String module, String atomicfuncId, Map param, boolean needCallBack) throws Exception {
                    // Names this API does not provide are handed to list-based listeners
                    // registered through the other path.
                    if (!funcList.contains(atomicfuncId)) {
                        IAtomicClient.AbilityInvokeListener atomicFuncListener = null;
                        // The loop does not stop at a match, so when several lists contain the
                        // name the last entry scanned wins.
                        for (Map.Entry<List<String>, IAtomicClient.AbilityInvokeListener> listenerEntry : mAtomicFuncInvokeListenerMap.entrySet()) {
                            if (listenerEntry.getKey().contains(atomicfuncId)) {
                                atomicFuncListener = listenerEntry.getValue();
                            }
                        }
                        // A name no listener claims is dropped silently.
                        if (atomicFuncListener == null) {
                            return;
                        }
                        String result = atomicFuncListener.invoke(module, atomicfuncId, param, needCallBack);
                        if (needCallBack) {
                            LogUtils.d(TAG, "old onActionInvoke need feedback:");
                            // The listener's string is expected to be AtomicInvokerResult JSON; a
                            // null parse is reported as action type -1.
                            AtomicInvokerResult invokerResult = GsonUtils.fromJson(result, AtomicInvokerResult.class);
                            doFeedBack(invokerResult, service, appId, mDmCallback);
                        }
                    } else {
                        // Names this API provides run through AtomicFuncLoader.
                        invoke(appId, service, module, atomicfuncId, param, needCallBack);
                    }
                }

                /**
                 * dm serialized response 的 cmdArgs 中new interfaces 中需要调用本类
                 * @param atomicActionJson dmAtomicAction字符串
                 * @param iAtomicInvokeListener 结果返回，如有错误需要将错误在 msg 中进行描述
                 */
                @Override
                public void onActionInvoke(String atomicActionJson,
                                           IAtomicInvokeListener iAtomicInvokeListener) throws Exception {
                    // Without a result listener the action is not run at all.
                    if(iAtomicInvokeListener != null) {
                        // Parsing errors in the action JSON throw out of this method to the
                        // service.
                        String result =  invoke(appId, atomicActionJson, service);
                        iAtomicInvokeListener.onResult(result);
                    }
                }
            }, imei);
        } catch (Exception e) {
            LogUtils.e(TAG, "registerAtomicFunc, with Exception: ", e);
        }
    }

    /**
     * 注册原子能力列表及其监听
     * @param service
     * @param appId
     * @param atomicModuleId
     * @param imei
     * @param atomicFuncs
     * @param atomicFuncInvokeListener
     */
    @Override
    public void registerAtomicFunc(IIntraSpeechService service,
                                   String appId,
                                   @NonNull String atomicModuleId,
                                   String imei,
                                   @NonNull List<String> atomicFuncs,
                                   IAtomicClient.AbilityInvokeListener atomicFuncInvokeListener) {
        // Every argument is required; a missing one aborts registration with only an error log.
        if (service == null
                || TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(atomicModuleId)
                || TextUtils.isEmpty(imei)
                || atomicFuncs == null
                || atomicFuncInvokeListener == null) {
            LogUtils.e(TAG, "registerAtomicFunc, invalid parameter");
            return;
        }
        try {
            onAtomicRegister(service, appId);

            // 记录能力列表对应的监听
            mAtomicFuncInvokeListenerMap.put(atomicFuncs, atomicFuncInvokeListener);
            // The registered list is the deduplicated union of all names for the module, not just
            // atomicFuncs.
            service.registerAtomicFunc(appId,
                    atomicModuleId,
                    new ArrayList<>(new LinkedHashSet<>(addAtomicList(atomicModuleId, atomicFuncs))),
                    new IAtomicInvoke() {
                        @Override
                        public void onInvoke(String module, String atomicfuncId, Map param, boolean needCallBack) {
                            // Here the rule is reversed: names outside this caller's list go to
                            // AtomicFuncLoader, names in it go to the listener.
                            if (!atomicFuncs.contains(atomicfuncId)) {
                                invoke(appId, service, module, atomicfuncId, param, needCallBack);
                            } else {
                                LogUtils.d(TAG, "old onActionInvoke: " + atomicfuncId);
                                String result = atomicFuncInvokeListener.invoke(module, atomicfuncId, param, needCallBack);
                                if (needCallBack) {
                                    LogUtils.d(TAG, "old onActionInvoke need feedback:");
                                    // The listener's string is expected to be AtomicInvokerResult
                                    // JSON; a null parse is reported as action type -1.
                                    AtomicInvokerResult invokerResult = GsonUtils.fromJson(result, AtomicInvokerResult.class);
                                    doFeedBack(invokerResult, service, appId, mDmCallback);
                                }
                            }
                        }

                        @Override
                        public void onActionInvoke(String atomicActionJson, IAtomicInvokeListener iAtomicInvokeListener) {
                            LogUtils.d(TAG, "onActionInvoke, iAtomicInvokeListener " + iAtomicInvokeListener);
                            // Whole-action JSON is passed untouched to the listener, which answers
                            // the result listener itself.
                            atomicFuncInvokeListener.invoke(atomicActionJson, iAtomicInvokeListener);
                        }
                    },
                    imei);
        } catch (Exception e) {
            LogUtils.e(TAG, "registerAtomicFunc, has invokeListener with exception: ", e);
        }
    }

    /**
     * 设置DmCallBack
     * @param dmAtomicManager
     */
    public void setDmFeedBack(IDMAtomicManager dmAtomicManager) {
        // Passing null turns off direct DM feedback; feedback calls then return their result as
        // JSON instead.
        mDmCallback = dmAtomicManager;
    }

    /**
     * 执行原子能力，needFeedBack为true时反馈执行结果
     */
    private synchronized String invoke(String appId, IIntraSpeechService service,
                                    String module, String atomicFuncId,
                                    Map map,
                                    boolean needFeedBack) {
        try {
            if (needFeedBack) {
                // The call result is wrapped into an AtomicInvokerResult for feedback; its type is
                // 2 for a ClientEvent and 0 for anything else.
                Object invokerObj = AtomicFuncLoader.onInvoke(module, atomicFuncId, map, Object.class);
                int actionType = 0;
                if (invokerObj instanceof ClientEvent) {
                    actionType = 2;
                }
                AtomicInvokerResult invokerResult = new AtomicInvokerResult();
                invokerResult.mActionResult = invokerObj;
                invokerResult.mActionType = actionType;

                // With no DM manager, the wrapped result goes back to the caller as JSON instead
                // of being pushed.
                if (mDmCallback == null) {
                    return GsonUtils.toJson(invokerResult);
                }
                // After feedback is pushed the method returns null.
                doFeedBack(invokerResult, service, appId, mDmCallback);
            } else {
                // 当一个动作不需要反馈时，则直接调用就好了
                AtomicFuncLoader.onInvoke(module, atomicFuncId, map, Object.class);
            }
        } catch (Exception e) {
            // Every failure, whatever its type, is logged and turned into a null return.
            LogUtils.e(TAG, "RemoteException ", e);
        }
        return null;
    }
}
