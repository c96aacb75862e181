/*
 * Coordinates voice requests. Dialog-manager (DM) JSON results arrive through handleResponse or
 * handleDmResponse, are parsed, and are written into the shared context container. Each result is
 * then either returned to the text engine through its result callback or turned into a command
 * that executeCommandAction routes to the client registered for the command's module. When no
 * client is registered, the target package is launched by binding a service or starting an
 * activity, and the action is parked in pendingAction. From there, onDmInvokeRegister runs it when
 * a matching client registers, or the delay handler's message 1 fails it after ten seconds. init
 * must run first: it sets the static context, the container and the client manager, and starts the
 * delay thread. A pool thread then wires the text-engine callback and sets initFinished under
 * initLock, which releases waitForInit; initLock is also the monitor on which waitToGetClient
 * waits up to ten seconds for onDmInvokeRegister.
 */
package com.tencent.wecarintraspeech.intervrlogic.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.wecarintraspeech.fusionadapter.FusionAdapter;
import com.tencent.wecarintraspeech.fusionadapter.IFusionAdapter;
import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineInvoke;
import com.tencent.wecarintraspeech.fusionadapter.service.PendingCommandQueue;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarintraspeech.intervrlogic.commonproxy.CommonClientProxyManager;
import com.tencent.wecarintraspeech.intervrlogic.model.ExtraData;
import com.tencent.wecarspeech.dmatomic.model.IntraDmResponseObject;
import com.tencent.wecarintraspeech.textengine.ITextEngineCallback;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.inner.process.IRemoteProcess;
import com.tencent.wecarspeech.fusionsdk.sdk.common.Constants;
import com.tencent.wecarspeech.fusionsdk.sdk.text.ITaiTextUICallback;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.util.ThreadPool;

import client.registry.SpeechClientManager;
import dorlato.DorlaToHelper;
import fusion.IssueConfigHelper;
import fusion.core.VisionTextService;
import fusion.VisionTextServiceDefault;
import fusion.core.VisionTextServiceImpl;
import app.registry.ServiceRegistry;
import app.service.ServiceProvider;
import com.tencent.wecarintraspeech.textengine.RequestParams;
import com.tencent.wecarintraspeech.textengine.SemanticCallback;
import com.tencent.wecarintraspeech.textengine.TextEngineCallback;
import com.tencent.wecarintraspeech.textengine.TextEngineResult;
import app.util5.ToastUtils;
import app.tracker.ActionTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * 主要业务，VR流程相关处理、client调用
 */
public class IntraVrLogicManager {
    private static final String TAG = "IntraVrLogicManager";
    /**
     * Default environment value; netEnv keeps it until setNetEnvironment stores whatever
     * environment string the text engine passes.
     */
    private static final String NET_ENV_PROD = "prod";
    /**
     * Static so that getAppContext works from any instance and from the handler; it stays null
     * until init runs, and showToast checks for that.
     */
    public static Context appContext = null;
    /**
     * Id of the text request currently being answered; it is -1 until textSemantic stores one, and
     * it is stamped onto every TextEngineResult this class sends back.
     */
    public long textId = -1L;
    /**
     * Stored by textSemantic and copied into mDisplayId of each action that arrives through the
     * engine's executeAction callback.
     */
    public int analyseId = -1;
    public IIntraSpeechService speechService;//系统级语音服务
    public IssueConfigHelper vrUiManager;//追踪屏幕页面信息的类
    public SpeechClientManager dmRequestManager;//管理speech-client
    public TextEngineCallback textEngineManager;
    public ITextEngineInvoke textEngineInvoke;//业务接口类
    public RequestParams textEngineResultCallback;// text_engine向vrcore提供的回调类
    public SemanticCallback semanticCallback;// text_engine向vrcore提供的回调类
    /**
     * Replaced on every textSemantic call and set to null when that call carries no extra data, so
     * applyForegroundArg only ever sees the current request's values.
     */
    public ExtraData extraData;
    public ContextInfoContainer2 container;//业务状态流追踪类
    /**
     * Set only when executeCommandAction launches a package; it is consumed by onDmInvokeRegister
     * and by handler message 1, and dropped by clearPendingAction.
     */
    public PendingDmAction pendingAction;//返回给tai后发起端外调用的上下文
    /**
     * Created in initDelayCheckLaunchHandler on delayCheckThread's looper and null before that;
     * clearPendingAction uses it without a null check, so command execution requires init to have
     * run.
     */
    public Handler delayHandler;
    /**
     * Started in init before initDelayCheckLaunchHandler reads its looper; messages 1, 2 and 3 all
     * run on this thread.
     */
    public final HandlerThread delayCheckThread = new HandlerThread("delayCheckAppLaunch");
    /**
     * Written as true only inside init's pool task while holding initLock; waitForInit loops on
     * it.
     */
    public boolean initFinished;
    public String netEnv = NET_ENV_PROD;
    /**
     * Shared monitor for two waits: waitForInit waits for initFinished, and waitToGetClient waits
     * for a client registration signalled by onDmInvokeRegister.
     */
    public Object initLock = new Object();
    /**
     * Holds the module id being waited for in waitToGetClient, not a package; it is volatile
     * because onDmInvokeRegister first reads it outside initLock.
     */
    public volatile String waitingPackage = null;

    // 连接成功后立即解绑
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogHelper.warn(TAG, "onServiceConnected: ");
            try {
                // Unbinds with the same connection object that bindLaunchService passed to
                // bindService, so the binding matches; any failure is only logged.
                getAppContext().unbindService(this);
            } catch (Exception e) {
                LogHelper.errorWithThrowable("IntraVrLogicManager", "unbindService exception:" + e.getMessage(), e);
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogHelper.warn(TAG, "onServiceDisconnected: ");
        }
    };

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Returns the same static field as getAppContext.
     */
    public static Context getAppContextSecondary() {
        return appContext;
    }

    /**
     * Runs a command with no callback, so the result codes from sendResponse are dropped; failures
     * still reach the user as an error TTS through handleErrorDmResponse.
     */
    public final void executeAction(final IntraDmResponseObject.DmAction action) {
        executeCommandAction(action, null);
    }

    /**
     * Synchronized on this, the same monitor used by onDmInvokeRegister and by the handler's swap
     * of pendingAction, so a pending action is set and consumed consistently. Result codes sent to
     * the callback are -3 for an invalid command, -7 when no package is known, -10 when launching
     * fails, and -2 when invocation fails or no function matches. For example, mName "music:play"
     * gives module "music" and function "play".
     */
    public final synchronized void executeCommandAction(final IntraDmResponseObject.DmAction action, final IAtomicInvokeCallBack callBack) {
        // The toast is shown before the command is validated, so even an action whose command is
        // invalid still shows its toast.
        handleToast(action);
        String[] commandInfo = parseCommandInfo(action);
        if (commandInfo == null) {
            LogHelper.warn(TAG, "executeCommandAction, commandInfo is null.");
            sendResponse(callBack, -3, null);
            return;
        }

        String module = commandInfo[0];
        String functionName = commandInfo[1];
        LogHelper.warn(TAG, "executeCommandAction, module:" + module + ", func:" + functionName);
        // Any earlier pending launch is discarded along with its timeout message 1, so that
        // earlier callback gets no response from this class.
        clearPendingAction();
        applyForegroundArg(action);
        // The converted map is used here only in log lines; the client receives the original
        // action object.
        HashMap paramsInHashMap = convertArgsToMap(action.mDmCommand.mArgs);
        // Clients are looked up by module alone, so the function name only matters once a client
        // is found.
        IClient client = dmRequestManager.findClient(module);
        if (client == null) {
            LogHelper.warn("KeyStep_IntraVrLogicManager", "executeCommandAction, cann't get client for module:" + module);
            // An explicit mHostPackage from the command takes precedence; otherwise the container
            // supplies the default package it holds for the module.
            String targetPackage = TextUtils.isEmpty(action.mDmCommand.mHostPackage) ?
                    container.getDefaultPackage(module) : action.mDmCommand.mHostPackage;//没给包名时使用默认包名的app
            if (TextUtils.isEmpty(targetPackage)) {
                LogHelper.error("KeyStep_IntraVrLogicManager", "!!! not get default client for module:" + module);

                String errMsg = "没有找到client, module = " + module;
                handleErrorDmResponse("", errMsg);
                sendResponse(callBack, -7, null);
            } else {
                // 尝试去拉起需要的APP
                LogHelper.warn(TAG, "!!!cached module:" + module + " for package:" + targetPackage);
                // Builds the tracking payload; a missing command name or TTS text becomes an empty
                // string rather than null.
                HashMap<String, String> params = new HashMap<>();
                params.put("actionName", action.mDmCommand != null && !TextUtils.isEmpty(action.mDmCommand.mName) ?
                        action.mDmCommand.mName : "");
                params.put("actionTts",
                        action.mDmTts != null && !TextUtils.isEmpty(action.mDmTts.mText) ? action.mDmTts.mText : "");
                params.put("actionOrder", action.mOrder);
                params.put("actionEnd", action.mOnEnd);
                params.put("launchApp", targetPackage);
                params.put("dmSessionId", container.getSessionId());
                params.put("domain", container.getLastPkgName());
                params.put("intent", container.getCurPkgName());
                ActionTracker.getInstance().trackAction("flow_launchClient", params);

                // Success here only means the bind or activity start was accepted, not that the
                // client has registered yet.
                boolean launchSuc = launchDefaultPackage(targetPackage);
                if (launchSuc) {
                    // The action is parked until onDmInvokeRegister sees a client with a matching
                    // function, or until message 1 fires after 10 * 1000 = 10000 ms and reports -6
                    // with an error TTS.
                    pendingAction = new PendingDmAction(action, targetPackage, callBack);
                    delayHandler.sendEmptyMessageDelayed(1, 10 * 1000);// 启动后10秒没注册找个兜底
                } else {
                    sendResponse(callBack, -10, null);
                }
            }
        } else if (client.isAtomicFuncMatched(module, functionName, null)) {
            // The client's invokeAtomicFunc result decides the outcome: false produces an error
            // TTS and -2, while true leaves responding to the client through the callback.
            LogHelper.warn("KeyStep_IntraVrLogicManager", "executeCommandAction, begin to invoke " + module + ":" + functionName + " ,params :" + paramsInHashMap);
            if (!client.invokeAtomicFunc(module, null, functionName, action, callBack)) {
                String errMsg = "调用原子能力异常，" + module + " : " + functionName;
                handleErrorDmResponse("", errMsg);
                sendResponse(callBack, -2, null);
            }
            LogHelper.debugWithTag(TAG, "executeCommandAction, after invoke " + module + ":" + functionName + " ,params :" + paramsInHashMap);
        } else {
            LogHelper.error("KeyStep_IntraVrLogicManager", "executeCommandAction, can't get invoke function for:" + module + " : " + functionName);

            String errMsg = "没有找到原子能力 " + module + " : " + functionName;
            handleErrorDmResponse("", errMsg);
            sendResponse(callBack, -2, null);
        }
    }

    /**
     * A null callback is silently ignored, which is how executeAction discards results; the bundle
     * is built by Response.addResponseString2Bundle from the code and object.
     */
    public final void sendResponse(IAtomicInvokeCallBack callback, int responseCode, Object obj) {
        if (callback != null) {
            callback.onResponse(Response.addResponseString2Bundle(responseCode, obj));
        }
    }

    /**
     * 解析vrcore发过来的dm结果
     *
     * @param response dm结果json
     */
    public int handleDmResponse(String response) {
        // The timing covers both parsing and handling, and success is reported only when
        // handleDmResult returns 0.
        long start = SystemClock.elapsedRealtime();
        // A failed or empty parse is passed on as is; handleDmResult treats a null object as a
        // malformed result.
        IntraDmResponseObject dmResponseObject = GsonUtils.fromJson(response, IntraDmResponseObject.class);
        int dmResult = handleDmResult(response, dmResponseObject);
        long cost = SystemClock.elapsedRealtime() - start;
        reportParseDmSemantic(dmResponseObject, cost, dmResult == 0);
        return dmResult;
    }

    /**
     * Returns 0 when the result was forwarded or executed, and -1 otherwise. The steps, in order,
     * are: validate the structure, decode the safe action, build a TextEngineResult, update the
     * container's session and flags, push the context, and then either send the result to the text
     * engine or execute the action locally.
     */
    public final int handleDmResult(String response, IntraDmResponseObject response2) {
        LogHelper.warn(TAG, "handleDmResult: seqId = " + (response2 == null ? "" : response2.mSeqId));
        // Tracking happens before any validation, so even malformed or error responses are
        // recorded.
        reportDmResult(response2);

        //errcode = 100000 时直接返回-1
        if (response2 != null && response2.mErrCode == 100000) {
            // This error code returns -1 without calling handleErrorDmResponse, so no apology TTS
            // is sent and the session is not ended.
            return -1;
        }

        if (response2 == null || response2.mDmResponse == null || response2.mDmResponse.mDmResult == null) {
            LogHelper.error(TAG, "get error response.");
            String errMsg = "dmResult结构异常";
            handleErrorDmResponse(response, errMsg);
            return -1;
        }

        // A usable result needs either a plain action or an encoded safe action; with neither, the
        // user hears the error TTS.
        if (response2.mDmResponse.mDmResult.mAction == null && TextUtils.isEmpty(response2.mDmResponse.mDmResult.mSafeAction)) {
            LogHelper.error(TAG, "get error response.");
            String errMsg = "dmResult结构异常";
            handleErrorDmResponse(response, errMsg);
            return -1;
        }

        //解密mAction
        if (!TextUtils.isEmpty(response2.mDmResponse.mDmResult.mSafeAction)) {
            // When present, the encoded safe action is decoded by DorlaToHelper and parsed,
            // replacing whatever plain mAction the JSON carried.
            String actionStr = DorlaToHelper.getInstance().decodeData(response2.mDmResponse.mDmResult.mSafeAction);
            response2.mDmResponse.mDmResult.mAction = GsonUtils.fromJson(actionStr, IntraDmResponseObject.DmAction.class);
            LogHelper.warn(TAG, "handleDmRequest Action = " + actionStr);
        }

        // type becomes 1 when the action has non-empty TTS text, and 2 when the order is also
        // "ttsFirst". For example, text "ok" with mOrder "ttsFirst" gives type 2 and text "ok".
        TextEngineResult result = new TextEngineResult();
        if (response2.mDmResponse.mDmResult.mAction != null && response2.mDmResponse.mDmResult.mAction.mDmTts != null
                && response2.mDmResponse.mDmResult.mAction.mDmTts.mText != null
                && !response2.mDmResponse.mDmResult.mAction.mDmTts.mText.isEmpty()) {
            result.type = 1;
            if ("ttsFirst".equals(response2.mDmResponse.mDmResult.mAction.mOrder)) {
                result.type = 2;
            }
            result.text = response2.mDmResponse.mDmResult.mAction.mDmTts.mText;
        }
        result.textId = textId;
        TextEngineResult.TextEngineResultAction action = new TextEngineResult.TextEngineResultAction();
        result.action = action;
        // The still-encoded safe action is passed along as is, together with the same textId.
        action.safeAction = response2.mDmResponse.mDmResult.mSafeAction;
        action.textId = textId;
        result.isFinal = response2.mDmResponse.mDmResult.mFinal;
        // A non-final result marks a multi-turn series as ongoing, and a final result clears the
        // mark.
        if (result.isFinal) {
            container.setTaiSeriesVr(false);
        } else {
            container.setTaiSeriesVr(true);
        }
        // mOnEnd "recognize" keeps the container in a VR session, because the dialog expects
        // another utterance.
        if ("recognize".equals(response2.mDmResponse.mDmResult.mAction.mOnEnd)) {
            container.setInVrSession(true);
        } else {
            container.setInVrSession(false);
        }
        // The session object is stored only while the dialog is not final; a final result, or a
        // response without a session, releases the container's DM session.
        if (response2.mSession != null) {
            if (!response2.mDmResponse.mDmResult.mFinal) {
                container.setSession(response2.mSession);
            } else {
                container.releaseDmSession();
            }
            // Domain and intent are recorded as the last and current package names only when a
            // session exists, and the semantic JSON is saved only when it is non-empty.
            if (response2.mDmResponse.mIntraNlu != null && response2.mDmResponse.mIntraNlu.mSemantic != null) {
                container.setLastPkgName(response2.mDmResponse.mIntraNlu.mSemantic.mDomain);
                container.setCurPkgName(response2.mDmResponse.mIntraNlu.mSemantic.mIntent);
                String semanticJson = response2.mDmResponse.mIntraNlu.mSemantic.mSemanticJsonStr;
                if (!TextUtils.isEmpty(semanticJson)) {
                    container.setSemanticJson(semanticJson);
                }
            }
        } else {
            container.releaseDmSession();
        }
        // Pushes the container's updated context JSON to the text engine before the result is
        // delivered, so the next request carries fresh context.
        updateContextInfo();

        boolean withPromptResultFlag = false;
        synchronized (this) {
            withPromptResultFlag = result.isFinal ||
                    "recognize".equals(response2.mDmResponse.mDmResult.mAction.mOnEnd);
        }

        // For a final result, or one that waits to recognize again, the result goes to the text
        // engine and nothing is executed here; the engine can return the encoded safe action later
        // through the executeAction callback.
        if (withPromptResultFlag) {// 有结果
            if (textEngineResultCallback == null) {
                LogHelper.error(TAG, "mCurrentTextEngineResultCallback is empty.");
                String errMsg = "CurrentTextEngineResultCallback为空";
                handleErrorDmResponse(response, errMsg);
                // Without a result callback from textSemantic there is nowhere to deliver the
                // result, so an error is recorded and -1 is returned.
                return -1;
            }
            textEngineResultCallback.sendSemanticResult(textId, result);
        } else {
            // For intermediate results the action runs immediately with no callback.
            executeAction(response2.mDmResponse.mDmResult.mAction);
        }
        if (result.isFinal) {
            LogHelper.warn("KeyStep_IntraVrLogicManager", "handleDmResultInnter, session complete");
        }
        return 0;
    }

    /**
     * Always produces a final result with a fixed apology TTS and no action, tracks the error
     * message together with the container's session, domain and intent, and then ends the DM
     * session.
     */
    public final void handleErrorDmResponse(String response, String errMsg) {
        LogHelper.warn(TAG, "handleErrorDmResponse:" + response);
        TextEngineResult result = new TextEngineResult();
        result.type = 1;
        result.text = "很抱歉，我没法这么做，请重试";
        result.textId = textId;
        TextEngineResult.TextEngineResultAction action = new TextEngineResult.TextEngineResultAction();
        result.action = action;
        action.safeAction = null;
        action.textId = textId;
        result.isFinal = true;

        HashMap<String, String> params = new HashMap<>();
        params.put("actionTts", result.text);
        params.put("dmSessionId", container.getSessionId());
        params.put("domain", container.getLastPkgName());
        params.put("intent", container.getCurPkgName());
        params.put("errmsg", errMsg);
        ActionTracker.getInstance().trackAction("flow_errorDmResponse", params);

        if (textEngineResultCallback != null) {
            textEngineResultCallback.sendSemanticResult(textId, result);
        } else {
            LogHelper.error(TAG, "mCurrentTextEngineResultCallback is empty.");
        }
        // Ending the session after the error means a follow-up query starts a fresh dialog.
        endDmSession();
    }

    /**
     * 解析dm命令中对应交互的模块
     *
     * @param action dm action
     * @return 模块名和方法名，命令无效时返回null
     */
    public final String[] parseCommandInfo(IntraDmResponseObject.DmAction action) {
        // Returns the full ":"-split array, which has at least two entries. "a:b:c" yields three
        // entries, of which callers use the first two; "a:" yields only ["a"] because split drops
        // trailing empty strings, so it returns null; ":b" yields a module of "".
        if (action == null || action.mDmCommand == null || TextUtils.isEmpty(action.mDmCommand.mName)) {
            LogHelper.error("KeyStep_IntraVrLogicManager", "getValidModuleAtomicInfo, dm command is null !!!");
            return null;
        }

        String fullName = action.mDmCommand.mName;
        String[] splits = fullName.split(":");
        if (splits.length < 2) {
            LogHelper.error("KeyStep_IntraVrLogicManager", "getValidModuleAtomicInfo, get illegal command:" + fullName);
            return null;
        }

        return splits;
    }

    /**
     * Each field is read in its own try block, so a null anywhere in a chain only leaves that one
     * field as an empty string instead of aborting the report.
     */
    public final void reportDmResult(IntraDmResponseObject intraDmResponse) {
        String actionName = "",
                ttsText = "",
                queryText = "",
                sessionId = "", domain = "", intent = "";
        boolean isFinal = false;
        if (intraDmResponse != null) {
            try {
                // The session id is taken from the "sessionId" primitive in the mSession JSON
                // object, and a missing key falls back to an empty string.
                sessionId = intraDmResponse.mSession.getAsJsonPrimitive("sessionId").getAsString();
            } catch (Throwable e) {
            }
            try {
                queryText = intraDmResponse.mDmResponse.mIntraNlu.mInput.mText;
            } catch (Throwable e) {
            }
            try {
                actionName = intraDmResponse.mDmResponse.mDmResult.mAction.mDmCommand.mName;
            } catch (Throwable e) {
            }
            try {
                ttsText = intraDmResponse.mDmResponse.mDmResult.mAction.mDmTts.mText;
            } catch (Throwable e) {
            }
            try {
                isFinal = intraDmResponse.mDmResponse.mDmResult.mFinal;
            } catch (Throwable e) {
            }
            try {
                domain = intraDmResponse.mDmResponse.mIntraNlu.mSemantic.mDomain;
            } catch (Throwable e) {
            }
            try {
                intent = intraDmResponse.mDmResponse.mIntraNlu.mSemantic.mIntent;
            } catch (Throwable e) {
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("dmSessionId", sessionId);
        params.put("query", queryText);
        params.put("actionName", actionName);
        params.put("actionTts", ttsText);
        params.put("isFinal", String.valueOf(isFinal));
        params.put("domain", domain);
        params.put("intent", intent);
        ActionTracker.getInstance().trackAction("flow_getDmResult", params);
    }

    /**
     * Same tolerant field extraction as reportDmResult, plus the elapsed parse time in
     * milliseconds and a success flag.
     */
    public final void reportParseDmSemantic(IntraDmResponseObject intraDmResponse, long cost, boolean isSuccess) {
        String queryText = "";
        String sessionId = "";
        String domain = "";
        String intent = "";
        if (intraDmResponse != null) {
            try {
                sessionId = intraDmResponse.mSession.getAsJsonPrimitive("sessionId").getAsString();
            } catch (Throwable e) {
            }
            try {
                queryText = intraDmResponse.mDmResponse.mIntraNlu.mInput.mText;
            } catch (Throwable e) {
            }
            try {
                domain = intraDmResponse.mDmResponse.mIntraNlu.mSemantic.mDomain;
            } catch (Throwable e) {
            }
            try {
                intent = intraDmResponse.mDmResponse.mIntraNlu.mSemantic.mIntent;
            } catch (Throwable e) {
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("dmSessionId", sessionId);
        params.put("query", queryText);
        params.put("domain", domain);
        params.put("intent", intent);
        params.put("success", String.valueOf(isSuccess));
        params.put("cost", String.valueOf(cost));
        ActionTracker.getInstance().trackAction("time_parseDmSemantic", params);
    }

    public void setSpeechService(IIntraSpeechService mSpeechDataService) {
        this.speechService = mSpeechDataService;
    }

    public IIntraSpeechService getSpeechService() {
        return speechService;
    }

    public final void initDelayCheckLaunchHandler(final Context appContext) {
        // HashMap getLooper returns null if the thread is not alive, and otherwise waits until the
        // looper exists, which is why init starts delayCheckThread before calling this.
        Looper looper = delayCheckThread.getLooper();
        if (looper != null) {
            delayHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 is the launch timeout, message 2 a repeat scan of business apps,
                    // and message 3 a debounced context push posted by scheduleScanBizApp.
                    switch (msg.what) {
                        case 1: {
                            final PendingDmAction dmAction;
                            // The pending action is taken and cleared under the same monitor as
                            // executeCommandAction and onDmInvokeRegister, so only one of the
                            // timeout and the registration acts on it.
                            synchronized (IntraVrLogicManager.this) {
                                dmAction = pendingAction;
                                pendingAction = null;
                            }

                            // A null action means the registration already consumed it or
                            // clearPendingAction dropped it, so the timeout does nothing.
                            if (dmAction == null) {
                                return;
                            }

                            LogHelper.error(TAG, "!!! not get invoke register after 10S, give up:" + dmAction.packageName);

                            String errMsg = "10秒后冷启动调起APP失败" + dmAction.packageName;
                            handleErrorDmResponse("", errMsg);
                            sendResponse(dmAction.callback, -6, null);
                            break;
                        }
                        case 2: {
                            LogHelper.debugWithTag(TAG, "initDelayCheckLunchHandler, second time to scanBizApp");
                            scanBizApp(appContext);
                            break;
                        }
                        case 3: {
                            updateContextInfo();
                            break;
                        }
                        default:
                            break;
                    }
                }
            };

            // Schedules a second scanBizApp 20 * 1000 = 20000 ms after init, in addition to the
            // first scan in initContextInfoDefaultConfig.
            delayHandler.sendEmptyMessageDelayed(2, 20 * 1000);
        } else {
            LogHelper.warn(TAG, "initDelayCheckLunchHandler, can't double check to scanBizApp without looper");
        }
    }

    /**
     * 启动默认的client
     *
     * @param packageName 包名
     * @return 是否拉起成功
     */
    public final boolean launchDefaultPackage(String packageName) {
        // An empty package fails at once; otherwise the activity start is tried only if
        // bindService returns false or throws.
        if (TextUtils.isEmpty(packageName)) {
            LogHelper.warn(TAG, "launchDefaultPackage, package is null.");
            return false;
        }

        return bindLaunchService(packageName) || startActivityLaunch(packageName);
    }

    public final boolean startActivityLaunch(final String packageName) {
        final Intent launchIntent = new Intent();
        // Targets the client SDK's command activity by explicit class name inside the given
        // package.
        launchIntent.setClassName(packageName, "com.tencent.wecarspeech.clientsdk.receiver.CmdActivity");
        launchIntent.setPackage(packageName);
        // NEW_TASK is required when starting an activity from a non-Activity context, and
        // INCLUDE_STOPPED_PACKAGES allows the launch to reach packages in the stopped state.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);

        // 启动app,设置flag确认是intraspeech拉起的app还是使用的人拉起的app
        launchIntent.putExtra("isIntraSpeech", true);
        launchIntent.putExtra("MOVE_STACK_MARK", false);

        try {
            LogHelper.warn(TAG, "startTargetProcessWithStartActivity begin to launch client:" + packageName);
            // Any exception, such as the activity not being found, is logged and reported as
            // false, so the caller responds with -10.
            appContext.startActivity(launchIntent);
        } catch (final Exception e) {
            LogHelper.error(TAG, "launchDefaultPackage with exception:" + e);
            return false;
        }
        return true;
    }

    public final boolean bindLaunchService(final String packageName) {
        // 绑定服务以拉起client进程
        final Intent launchIntent = new Intent();
        // Targets the client SDK's command service by explicit class name; BIND_AUTO_CREATE lets
        // the bind create the service and start its process.
        launchIntent.setClassName(packageName, "com.tencent.wecarspeech.clientsdk.receiver.CmdService");
        launchIntent.setPackage(packageName);
        try {
            LogHelper.warn(TAG, "startTargetProcessWithBindService begin to launch client:" + packageName);
            // Returns bindService's own result; the binding is released again in serviceConnection
            // once it connects.
            return appContext.bindService(launchIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (final Exception e) {
            LogHelper.error(TAG, "bindService with exception:" + e);
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns a raw map of arg names to values. Objects, arrays and JSON null are stored as their
     * JSON text, while primitives keep their Java type. For example, {"a":1,"b":{"c":2},"d":"x"}
     * gives a→Number 1, b→"{\"c\":2}" and d→"x".
     */
    public final HashMap convertArgsToMap(JsonObject dmParams) {
        HashMap ret = new HashMap();
        if (dmParams == null) {
            return ret;
        }

        for (Map.Entry<String, JsonElement> entry : dmParams.entrySet()) {
            String key = entry.getKey();
            JsonElement value = entry.getValue();
            // A JsonNull value is not a primitive, so it lands in this branch and is stored as the
            // string "null".
            if (value != null && !value.isJsonPrimitive()) {// obj类型无法直接转换
                String paramValueStr = value.toString();
                ret.put(key, paramValueStr);
                LogHelper.error(TAG, "!!! put paramValueStr :" + paramValueStr);
            } else if (value != null) {// 基本类型
                final JsonPrimitive asJsonPrimitive = value.getAsJsonPrimitive();
                if (asJsonPrimitive.isBoolean()) {
                    ret.put(key, asJsonPrimitive.getAsBoolean());
                } else if (asJsonPrimitive.isNumber()) {
                    ret.put(key, asJsonPrimitive.getAsNumber());
                } else if (asJsonPrimitive.isString()) {
                    ret.put(key, asJsonPrimitive.getAsString());
                } else {
                    LogHelper.error(TAG, "get unknown JsonPrimitive :" + asJsonPrimitive);
                }
            }
        }

        return ret;
    }

    public String getNetEnv() {
        LogHelper.debugWithTag(TAG, "getNetEnv:" + netEnv);
        return netEnv;
    }

    /**
     * For each package in Constants.TAI_APP_LIST, reads the meta-data of its command activity and
     * registers one default module per "Ability_" key. For example, key "Ability_music" with value
     * "2" calls addDefaultInvoke(pkg, "music", "2").
     */
    public final void scanBizApp(@NonNull Context context) {
        LogHelper.debugWithTag(TAG, "scanBizApp");

        Context ctx = context.getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        for (String p : Constants.TAI_APP_LIST) {

            String clsName = "com.tencent.wecarspeech.clientsdk.receiver.CmdActivity";
            ComponentName componentName = new ComponentName(p, clsName);
            ActivityInfo ai = null;
            try {
                ai = pm.getActivityInfo(componentName, PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                // Packages that are not installed are skipped, so the scan continues with the next
                // one.
                LogHelper.warn(TAG, p + " is not exits");
                continue;
            }

            if (ai != null && ai.metaData != null) {
                LogHelper.debugWithTag(TAG, "scanBizApp, get possible apk:" + ai.packageName);
                String prefix = "Ability_";
                for (String key : ai.metaData.keySet()) {
                    // A bare "Ability_" key with nothing after the prefix is skipped, because it
                    // would register an empty module.
                    if (key == null || !key.startsWith(prefix) || key.length() <= prefix.length()) {
                        continue;
                    }
                    String mKey = key.substring(prefix.length());
                    // Bundle.getString returns null when the meta-data value is not a string, so a
                    // numeric version is passed on as null.
                    final String version = ai.metaData.getString(key);
                    LogHelper.warn(TAG, "scanBizApp, package:" + ai.packageName + ", module:" + mKey + ", version:" + version);
                    container.addDefaultInvoke(ai.packageName, mKey, version);
                }
            } else {
                LogHelper.warn(TAG, "scanBizApp, not matched with activity info:" + ai + ", meta:" + (ai == null ? null : ai.metaData));
            }
        }
    }

    public final void applyForegroundArg(IntraDmResponseObject.DmAction action) {
        // Only replaces a "foreground" arg the command already has, with the value from the
        // current request's extra data; it never adds the key. It reads mDmCommand without a
        // check, relying on parseCommandInfo having passed.
        if (extraData != null && extraData.mForeground != null) {
            JsonObject args = action.mDmCommand.mArgs;
            if (args != null && args.has("foreground")) {
                action.mDmCommand.mArgs.remove("foreground");
                action.mDmCommand.mArgs.addProperty("foreground", extraData.mForeground);
            }
        }
    }

    /**
     * 更新vr类型的回调函数
     *
     * @param type DEFAULT 使用默认实现，其他类型使用通用实现
     */
    public final void setVisionTextType(String type) {
        // Without a UI manager, which init sets, there is nothing to configure.
        if (vrUiManager == null) {
            return;
        }

        // The vision service and UI callback are rebuilt only when the type changes; "DEFAULT"
        // selects the default implementation and any other value, including null, selects
        // VisionTextServiceImpl.
        if (!TextUtils.equals(vrUiManager.getVisionTextType(), type)) {
            VisionTextService visionService = null;
            if ("DEFAULT".equals(type)) {
                visionService = new VisionTextServiceDefault();
            } else {
                visionService = new VisionTextServiceImpl();
            }

            visionService.setClientManager(dmRequestManager);

            vrUiManager.setVisionTextService(visionService);
            // UI context changes are forwarded to the text engine while textEngineInvoke is set,
            // and are dropped otherwise.
            vrUiManager.setCallback(new ITaiTextUICallback() {
                @Override
                public void onVrViewContextChange(String info) {
                    if (textEngineInvoke != null) {
                        LogHelper.debugWithTag(TAG, "onVrViewContextChange uiInfo = " + info);
                        textEngineInvoke.updateUiTextInfo(info);
                    }
                }
            });
        }
        // Runs whether or not the type changed, so a repeated call with the same type still
        // refreshes the vision texts.
        vrUiManager.refreshVisionTexts();
    }

    public VisionTextService getVrViewContext() {
        return vrUiManager;
    }

    public final void handleToast(IntraDmResponseObject.DmAction action) {
        // Only a "toast" key in the action's extra JSON triggers a toast, with its value read as a
        // string.
        if (action != null && action.mExtra != null && action.mExtra.has("toast")) {
            final String value = action.mExtra.get("toast").getAsString();
            showToast(value);
        }
    }

    public final void showToast(final String toast) {
        // Before init sets the static context, toasts are silently skipped.
        Context ctx = appContext;
        if (ctx != null) {
            ToastUtils.showToast(ctx, toast, Toast.LENGTH_SHORT);
        }
    }

    public final void initTextEngine() {
        // Both services come from ServiceRegistry; if the callback manager is missing, no
        // text-engine entry point is wired, but the vision type is still set at the end.
        textEngineManager = ServiceRegistry.get(TextEngineCallback.class);
        textEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);

        if (textEngineManager == null) {
            LogHelper.warn(TAG, "mTextEngineManager is null!!!");
        } else {
            textEngineManager.setCallback(new ITextEngineCallback() {

                @Override
                public int textSemantic(long textId, String dmResponseStr, int analyseId, String extraData, RequestParams resultCallback) {
                    LogHelper.debugWithTag(TAG, "onTextSemantic, id:" + textId + ", semantic:" + dmResponseStr);
                    // The callback, ids and extra data are stored before handling, because
                    // handleDmResult and handleErrorDmResponse read them to address their results.
                    textEngineResultCallback = resultCallback;
                    IntraVrLogicManager.this.textId = textId;
                    IntraVrLogicManager.this.analyseId = analyseId;
                    if (!TextUtils.isEmpty(extraData)) { // 收到扩展信息，防止扩展信息残留，先置为null
                        IntraVrLogicManager.this.extraData = GsonUtils.fromJson(extraData, ExtraData.class);
                    } else {
                        IntraVrLogicManager.this.extraData = null;
                    }
                    return handleDmResponse(dmResponseStr);
                }

                @Override
                public void invoke(final Bundle bundle, final IAtomicInvokeCallBack callback) {
                    // The asynchronous invoke reports -3 through the callback when the bundle
                    // describes no usable command, or when launching was not allowed and no client
                    // exists.
                    IntraDmResponseObject.DmAction action = getValidDmAction(bundle);
                    if (action == null) {
                        sendResponse(callback, -3, null);
                        return;
                    }
                    // A fresh invoker per call; executeActionAsync routes the caller's callback
                    // straight into executeCommandAction.
                    DmActionInvoker invoker = new DmActionInvoker(callback);
                    invoker.executeActionAsync(action, callback);
                }

                @Override
                public void executeAction(long textId, String dmAction) {
                    LogHelper.debugWithTag(TAG, "executeAction, id:" + textId + ", action:" + dmAction);
                    // Receives the encoded safe action that handleDmResult sent out with a final
                    // result, decodes it the same way, and runs it tagged with the stored
                    // analyseId.
                    String actionStr = DorlaToHelper.getInstance().decodeData(dmAction);
                    IntraDmResponseObject.DmAction dmAction2 = GsonUtils.fromJson(actionStr, IntraDmResponseObject.DmAction.class);
                    if (dmAction2 != null && dmAction2.mDmCommand != null) {
                        dmAction2.mDmCommand.mDisplayId = analyseId;
                    }
                    IntraVrLogicManager.this.executeAction(dmAction2);
                }

                @Override
                public String getContextInfo() {
                    // This entry point can be called before initContext has created the container,
                    // in which case empty context is returned.
                    if (container == null) {
                        LogHelper.error(TAG, " Container not init yet!!");
                        return "";
                    }
                    String contextInfo = container.getContextJson();
                    LogHelper.debugWithTag(TAG, "in getContextInfo：" + contextInfo);
                    return contextInfo;
                }

                @Override
                public void onViewAction(int status, int extra) {
                }

                @Override
                public void setVisionType(String type) {
                    LogHelper.warn(TAG, "setVisionTextType " + type);
                    IntraVrLogicManager.this.setVisionTextType(type);
                }

                @Override
                public IRPCAtomicModule getAtomicModule(String atomicModuleId, boolean launch) {
                    // Passing a null target package makes waitToGetClient fall back to the
                    // container's default package for the module.
                    return getAtomicModule(null, atomicModuleId, launch);
                }

                @Override
                public IRPCAtomicModule getAtomicModule(String atomicModuleTargetPkg, String atomicModuleId, boolean forceLaunch) {
                    LogHelper.debugWithTag(TAG, "getAtomicModule, moduleHostPkg:" + atomicModuleTargetPkg + "module:" + atomicModuleId + ", needLaunch:" + forceLaunch);
                    return getAtomicModule2(atomicModuleTargetPkg, atomicModuleId, forceLaunch);
                }

                @Override
                public boolean isImplAtomicModule(String atomicModuleId, boolean launch) {
                    return isImplAtomicModule(null, atomicModuleId, launch);
                }

                /**
                 * 是否实现了特定的原子能力接口
                 * @return 是否实现
                 */
                @Override
                public boolean isImplAtomicModule(String atomicModuleTargetPkg, String atomicModuleId, boolean launch) {
                    LogHelper.debugWithTag(TAG, "isImplAtomicModuleInterface, moduleHostPkg:" + atomicModuleTargetPkg + "module:" + atomicModuleId + ", needLaunch:" + launch);
                    // May block for up to ten seconds when launch is true and the client is not
                    // yet registered.
                    final IClient client = waitToGetClient(atomicModuleTargetPkg, atomicModuleId, launch);
                    return client != null && client.getAtomicCommonInterface(atomicModuleId) != null;
                }

                @Override
                public Bundle invoke(final Bundle bundle) {
                    // The synchronous invoke blocks the calling thread until the client responds,
                    // or for at most ten seconds, after which it returns -6.
                    IntraDmResponseObject.DmAction action = getValidDmAction(bundle);
                    if (action == null) {
                        return Response.addResponseString2Bundle(-3, null);
                    }
                    DmActionInvoker invoker = new DmActionInvoker(null);
                    return invoker.executeActionAndWait(action);
                }

                @Override
                public void clearSession() {
                    LogHelper.debugWithTag(TAG, "clearSession.");
                    // Clearing and interrupting a session both end the DM session the same way.
                    endDmSession();
                }

                @Override
                public void interruptSession() {
                    LogHelper.debugWithTag(TAG, "interruptSession.");
                    endDmSession();
                }

                @Override
                public int triggerUiText(String s, String s1) {
                    return vrUiManager.sendVisionAction(s, s1);
                }

                @Override
                public int analyseText(String s, SemanticCallback semanticCallback) {
                    LogHelper.debugWithTag(TAG, "analyseTextToSemantic, text:" + s);
                    IntraVrLogicManager.this.semanticCallback = semanticCallback;
                    // The id is whole seconds since boot, so 123456 ms gives 123; two requests in
                    // the same second share an id, and the latest semanticCallback replaces the
                    // earlier one.
                    int analyseTextId = (int) (SystemClock.elapsedRealtime() / 1000);
                    requestProxyTextToSemantic(analyseTextId, s);
                    return analyseTextId;
                }

                @Override
                public void setNetEnvironment(String env) {
                    LogHelper.debugWithTag(TAG, "setNetEnvironment " + env);
                    // The environment string is applied to the decoder helper, to netEnv and to
                    // the tracker, and is then passed to the client manager's removeClient.
                    DorlaToHelper.getInstance().setEnv(env);
                    netEnv = env;
                    ActionTracker.getInstance().setEnv(netEnv);
                    dmRequestManager.removeClient(env);
                }

                @Override
                public void setVisionGeneralizational(boolean isGeneralizational) {
                    vrUiManager.setVisionGeneralizational(isGeneralizational);
                }

                @Override
                public void onConnect(String pkg) {
                    // Connection events are forwarded only once init has set the client manager.
                    if (dmRequestManager != null) {
                        dmRequestManager.onConnect(pkg);
                    }
                }

                @Override
                public void onDisConnect(String pkg) {
                    if (dmRequestManager != null) {
                        dmRequestManager.onDisConnect(pkg);
                    }
                }
            });
        }
        setVisionTextType("DEFAULT");
    }

    public void updateContextInfo() {
        // Reads the container before checking textEngineInvoke, so the container must already
        // exist; without an invoke target the context is only read, not pushed.
        String contextJson = container.getContextJson();
        if (textEngineInvoke == null) {
            LogHelper.error(TAG, "textEngineInvoke is null!!");
            return;
        }

        textEngineInvoke.updateContextInfo(contextJson);
    }

    /**
     * Posts message 3, which the handler maps to updateContextInfo rather than a scan; removing a
     * queued message 3 first collapses bursts of calls into one update 500 ms after the last call.
     */
    public void scheduleScanBizApp() {
        if (delayHandler == null) {
            return;
        }

        delayHandler.removeMessages(3);
        delayHandler.sendEmptyMessageDelayed(3, 500);
    }

    public final void clearPendingAction() {
        pendingAction = null;
        // Removing message 1 cancels the ten-second timeout for the dropped action.
        delayHandler.removeMessages(1);
    }

    public final void endDmSession() {
        // The flags are reset even when no session exists, so the state ends up idle either way.
        container.setTaiSeriesVr(false);
        container.setInVrSession(false);
        if (container.getSession() == null) {
            LogHelper.debugWithTag(TAG, "dm sessionInfo is already null, ignore.:");
            return;
        }
        // The remote session is released through the active client's proxy, using the package that
        // getIntraDmRequestPkg maps from its app id with argument 1; any failure is only logged so
        // the local release still happens.
        if (dmRequestManager.getActiveClient() != null && dmRequestManager.getActiveClient().getDmRequestProxy() != null) {
            try {
                String packageName = dmRequestManager.getIntraDmRequestPkg(dmRequestManager.getActiveClient().getAppId(), 1);
                dmRequestManager.getActiveClient().getDmRequestProxy().releaseDmSession(packageName);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.error(TAG, "DmRequestProxy release session fail.");
            }
        }
        // The local release and context push happen after the remote release, so the text engine
        // sees the session as gone.
        container.releaseDmSession();
        updateContextInfo();
    }

    public void waitForInit() {
        synchronized (initLock) {
            // The loop guards against spurious wakeups and against notifyAll calls from
            // onDmInvokeRegister, which share this monitor; an interrupt is swallowed and the wait
            // continues.
            while (!initFinished) {
                try {
                    LogHelper.warn(TAG, "waitForFinish, init is not finished.");
                    initLock.wait();
                    LogHelper.warn(TAG, "waitForFinish, finish init.");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public IRPCAtomicModule getAtomicModule2(String moduleTargetPkg, String module, boolean needLaunch) {
        LogHelper.warn(TAG, "getAtomicModule, moduleTargetPkg:" + moduleTargetPkg + ", module:" + module + ", needLaunch:" + needLaunch);
        // Returns null when no client is found, even after an optional launch, or when the client
        // has no interface for the module.
        final IClient client = waitToGetClient(moduleTargetPkg, module, needLaunch);
        if (client == null) {
            return null;
        }

        final IClient.RpcAtomicModuleBean commonInterface = client.getAtomicCommonInterface(module);
        return commonInterface != null ? commonInterface.atomicModule : null;
    }

    public final IClient waitToGetClient(String targetPkg, String module, boolean needLaunch) {
        // Looks up the module's client first; it launches and waits only when the client is
        // missing and needLaunch is true, and it looks up once more afterwards, whatever happened.
        IClient client = dmRequestManager == null ? null : dmRequestManager.findClient(module);
        if (client == null && needLaunch) {
            final String pkg = TextUtils.isEmpty(targetPkg) ? container.getDefaultPackage(module) : targetPkg;
            // The launch and wait run under initLock; wait releases the lock, which lets
            // onDmInvokeRegister enter its own initLock block and notify.
            synchronized (initLock) {
                final boolean ok = launchDefaultPackage(pkg);
                if (ok) {
                    // Set only after a successful launch; onDmInvokeRegister wakes the waiter only
                    // when the client found for this module is the one that registered.
                    waitingPackage = module;
                    try {
                        LogHelper.warn(TAG, "waitToGetClient, wait for client +++");
                        // Returns on notify or after 10 * 1000 = 10000 ms; either way, the lookup
                        // after the block decides the result.
                        initLock.wait(10 * 1000);// 等待10S
                        LogHelper.debugWithTag(TAG, "waitToGetClient, wait for client ---");
                        waitingPackage = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            client = dmRequestManager == null ? null : dmRequestManager.findClient(module);
        }
        return client;
    }

    public final IntraDmResponseObject.DmAction getValidDmAction(Bundle bundle) {
        // The command JSON comes from the "atomic_description" key and the host package from
        // "host_package", defaulting to null so that the container's default package applies.
        String actionJson = bundle.getString("atomic_description");
        LogHelper.debugWithTag("KeyStep_IntraVrLogicManager", "getValidDmAction, atomicDescription:" + actionJson);
        IntraDmResponseObject.DmCommand command = GsonUtils.fromJson(actionJson, IntraDmResponseObject.DmCommand.class);
        if (command == null) {
            LogHelper.warn("KeyStep_IntraVrLogicManager", "getValidDmAction, failed to get dm command");
            return null;
        }
        command.mHostPackage = bundle.getString("host_package", null);

        IntraDmResponseObject.DmAction action = new IntraDmResponseObject.DmAction();
        action.mDmCommand = command;
        // Actions built from a bundle are given mOnEnd "feedback", overwriting whatever the action
        // would otherwise carry.
        action.mOnEnd = "feedback";

        String[] commandInfo = parseCommandInfo(action);
        if (commandInfo == null) {
            return null;
        }

        // "launch_atomic_module" defaults to true; when it is false and no client is registered
        // for the module, the action is rejected rather than launching an app.
        boolean launch = bundle.getBoolean("launch_atomic_module", true);
        LogHelper.debugWithTag("KeyStep_IntraVrLogicManager", "getValidDmAction, need launch module:" + launch);
        if (!launch && (dmRequestManager == null || dmRequestManager.findClient(commandInfo[0]) == null)) {
            LogHelper.warn("KeyStep_IntraVrLogicManager", "getValidDmAction, no need launch for module:" + commandInfo[0]);
            return null;
        }

        return action;
    }

    public final void initContext(Context context, SpeechClientManager ctx,
                                  VisionTextService textService) {
        // The container is a singleton that must be initialized before the business-app scan,
        // because scanBizApp writes default modules into it.
        container = ContextInfoContainer2.getInstance();
        container.init(context, ctx, textService);
        initContextInfoDefaultConfig(context);
    }

    public final void reportInitEventDelayed() {
        // The init event is reported on a low-priority pool thread after 12000 ms.
        ThreadPool.runLowTaskDelay(new Runnable() {
            @Override
            public void run() {
                ActionTracker.getInstance().reportEvent("event_init", new HashMap<>());
            }
        }, 12000);
    }

    /**
     * Exceptions from the scan or the default-channel setup are logged so that init continues
     * without default packages.
     */
    public final void initContextInfoDefaultConfig(Context context) {
        try {
            LogHelper.debugWithTag(TAG, "initContextInfoDefaultConfig, first time to scanBizApp");
            scanBizApp(context);
            container.ensureDefaultChannel();
        } catch (Exception e) {
            LogHelper.error(TAG, "initContextInfo, scan biz app and update default config with exception:" + e);
            e.printStackTrace();
        }
    }

    public void init(Context context, SpeechClientManager clientManager, IssueConfigHelper vrUiManager) {
        LogHelper.warn(TAG, "init");
        // The static context is set first, because the launch helpers and the pool task below read
        // it.
        appContext = context;
        // initContext creates the container, which initClients receives right after, so this order
        // must hold.
        initContext(context.getApplicationContext(), clientManager, vrUiManager);
        this.vrUiManager = vrUiManager;
        dmRequestManager = clientManager;
        clientManager.initClients(container, this, context);
        // The thread must be started before initDelayCheckLaunchHandler, because a thread that is
        // not alive has no looper and the handler would not be created.
        delayCheckThread.start();

        // 埋点初始化
        ActionTracker.getInstance().init(context, !"com.tencent.wecarspeech".equals(context.getPackageName()));
        // The tracker's second argument is true when the app's own package differs from the
        // package named here.
        reportInitEventDelayed();

        initDelayCheckLaunchHandler(context.getApplicationContext());
        // The remaining setup runs on a high-priority pool thread, so init returns before the text
        // engine is wired; callers that need it use waitForInit.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                IFusionAdapter adapter = new FusionAdapter();
                ServiceProvider.register(IFusionAdapter.class, adapter);
                adapter.init(IntraVrLogicManager.getAppContext().getApplicationContext());

                // The text-engine callback is registered before initFinished is set, so anyone
                // released by waitForInit sees the wiring in place.
                initTextEngine();

                IRemoteProcess remote = ServiceRegistry.get(IRemoteProcess.class);
                if (remote != null) {
                    // Commands queued before init finished are replayed once a remote process
                    // service is registered.
                    PendingCommandQueue.getInstance().dispatchPending(remote);
                }

                synchronized (initLock) {
                    // notifyAll wakes every waitForInit caller; CommonClientProxyManager is set up
                    // after this, so those callers can proceed before it is ready.
                    initFinished = true;
                    initLock.notifyAll();
                    LogHelper.warn(TAG, "init, finish init.");
                }

                new CommonClientProxyManager().init(dmRequestManager);
            }
        });
    }

    public final void requestProxyTextToSemantic(final int analyseTextId, final String text) {
        LogHelper.debugWithTag(TAG, "requestProxyTextToSemantic, analyseTextId:" + analyseTextId + ", text:" + text);
        // Empty text is ignored, leaving semanticCallback set but with no request sent.
        if (TextUtils.isEmpty(text)) {
            LogHelper.warn(TAG, "requestProxyTextToSemantic, text is null!!!");
            return;
        }

        try {
            // Builds the request through queryPackage with an empty first argument and 3, then
            // sends it through the atomic manager cast to IDmRequestProxy; a failed cast is caught
            // together with any other exception and only logged.
            String nluRequest = dmRequestManager.queryPackage("",
                    3, text);
            LogHelper.debugWithTag(TAG, "nluRequest = " + nluRequest);
            IDmRequestProxy dmRequestProxy = (IDmRequestProxy) dmRequestManager.getAtomicManager();
            if (dmRequestProxy != null) {
                dmRequestProxy.requestTextToSemantic(analyseTextId, nluRequest);
            } else {
                LogHelper.warn(TAG, "requestProxyTextToSemantic, dmRequestProxy is null");
            }

        } catch (Exception e) {
            LogHelper.error(TAG, "DmRequestProxy requestProxyTextToSemantic, with exception:" + e);
        }
    }

    public final void handleTextToSemanticResult(String mCurrentDmResponse, int analyseTextId) {
        // Without a registered semanticCallback the result is dropped; the seqId is read only for
        // the log and falls back to an empty string.
        if (semanticCallback != null) {
            JsonObject json = GsonUtils.fromJson(mCurrentDmResponse, JsonObject.class);
            String seqId = json != null && json.has("seqId") ? json.get("seqId").getAsString() : "";

            LogHelper.debugWithTag(TAG, "handleTextToSemanticResult: seqId = " + seqId + " semantic = " + mCurrentDmResponse);
            semanticCallback.onSemantic(analyseTextId, mCurrentDmResponse);
        }
    }

    /**
     * 处理tai npi相关返回
     *
     * @param code         返回code，200-300表示成功
     * @param body         返回内容
     * @param isSemantic   是文本语义解析还是交互
     * @param analyseTetId 语义解析ID
     */
    public void handleResponse(int code, String body, boolean isSemantic, int analyseTetId) {
        // A 2xx code with a body is routed to semantic or DM handling. A 2xx code with an empty
        // body is only tracked, and no TTS is sent. Any other code, such as 441 or 500, produces
        // the error TTS and ends the session.
        LogHelper.debugWithTag(TAG, "handleResponse，" + " code:" + code + " ,body:" + body);
        if (code >= 200 && code < 300) {
            if (!TextUtils.isEmpty(body)) {
                if (isSemantic) {
                    handleTextToSemanticResult(body, analyseTetId);
                } else {
                    handleDmResponse(body);
                }


            } else {
                LogHelper.error(TAG, "get error response, empty body.");
                HashMap<String, String> params = new HashMap<>();
                params.put("domain", container.getLastPkgName());
                params.put("intent", container.getCurPkgName());
                params.put("dmSessionId", container.getSessionId());
                ActionTracker.getInstance().trackAction("error_handleCloudDmResponse", params);
            }
        } else {//441错误也走这里判断
            LogHelper.error(TAG, "get error response code : " + code);
            String errMsg = "返回码异常 code = " + code;
            handleErrorDmResponse(body, errMsg);
        }
    }

    public class DmActionInvoker {
        /**
         * Filled by the synchronous callback and read after the wait, always under waitLock.
         */
        public Bundle response;
        public IAtomicInvokeCallBack callback;
        public Object waitLock;

        public DmActionInvoker(IAtomicInvokeCallBack callBack) {
            callback = callBack;
        }

        public Bundle executeActionAndWait(IntraDmResponseObject.DmAction action) {
            // Each call gets its own lock and callback, so concurrent invokes do not wake each
            // other.
            waitLock = new Object();
            callback = new IAtomicInvokeCallBack() {
                @Override
                public void onResponse(Bundle bundle) {
                    synchronized (waitLock) {
                        response = bundle;
                        waitLock.notifyAll();
                    }
                }
            };
            // The callback may fire on this thread before the wait, for example with -3 for an
            // invalid command; the null check below then skips waiting.
            executeCommandAction(action, callback);

            synchronized (waitLock) {
                // 调用onResponse后返回
                if (response == null) {
                    try {
                        // A ten-second timeout returns -6, while an interrupt ends the wait and
                        // returns whatever response holds at that moment.
                        waitLock.wait(10 * 1000);
                        if (response == null) {
                            return Response.addResponseString2Bundle(-6, null);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            return response;
        }

        public void executeActionAsync(final IntraDmResponseObject.DmAction action, IAtomicInvokeCallBack callback) {
            this.callback = callback;
            executeCommandAction(action, callback);
        }
    }

    public class PendingDmAction {
        /**
         * Holds the launched package for the timeout's log, and the callback that either the
         * registration or the timeout answers.
         */
        public IntraDmResponseObject.DmAction action;
        public String packageName;
        public IAtomicInvokeCallBack callback;

        public PendingDmAction(IntraDmResponseObject.DmAction action, String pkg, IAtomicInvokeCallBack callback) {
            this.action = action;
            this.packageName = pkg;
            this.callback = callback;
        }
    }

    /**
     * 有新的client连接
     *
     * @param client 新连接的client
     */
    public synchronized void onDmInvokeRegister(IClient client) {
        // 有进程注册后，先检查是否有调用在等待该client
        if (!TextUtils.isEmpty(waitingPackage)) {// 有外调在等待唤起后的注册
            // The unlocked check on the volatile waitingPackage skips locking when no one is
            // waiting; it is re-checked under initLock because waitToGetClient may have cleared
            // it.
            synchronized (initLock) {
                if (!TextUtils.isEmpty(waitingPackage)) {
                    IClient waitingClient = dmRequestManager.findClient(waitingPackage);
                    // Only the exact client object that the waited module resolves to wakes the
                    // waiter; other registrations leave it waiting until its timeout.
                    if(waitingClient == client) {
                        initLock.notifyAll();
                    }
                }
            }
        }
        // 当前有外调在等待拉起这个APP
        if (pendingAction != null && pendingAction.action != null){
            // The pending action is re-parsed; if the new client does not offer its function, the
            // action stays pending and the ten-second timeout still applies.
            String[] commandInfo = parseCommandInfo(pendingAction.action);
            if (commandInfo == null) {
                LogHelper.warn(TAG, "onDmInvokeRegister, failed to get command info");
                return;
            }
            if (client.isAtomicFuncMatched(commandInfo[0], commandInfo[1], null)) {
                String module = commandInfo[0];
                String functionName = commandInfo[1];

                // invokeAtomicFunc's return value is not checked here, and clearing the pending
                // action also cancels its timeout message.
                client.invokeAtomicFunc(module, null, functionName, pendingAction.action, pendingAction.callback);
                clearPendingAction();
            }
        }else{
            LogHelper.warn(TAG, "onDmInvokeRegister, has no valid cache action.");
        }
    }
}
