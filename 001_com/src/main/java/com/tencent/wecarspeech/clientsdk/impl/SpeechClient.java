/*
 * Connects an app to up to two speech back ends: a bound service held in mSpeechService and an
 * intra proxy held in mIntraSpeechService. Registrations such as domains, skills, wakeup scenes
 * and wakeup events are first stored in three local containers, then forwarded, mostly as Gson
 * JSON strings, by runnables posted on mHandlerBinder. Those runnables run one after another on
 * that handler's thread, so many public methods return before any remote call is made. When a
 * service connects, onClientConnect or onIntraClientConnect replays the stored registrations to it
 * and starts a MessageListener that routes incoming messages through the dispatcher. The client
 * state is a bit mask, mState, that is read from a service once, changed with OR or AND-NOT, and
 * pushed back by a debounced runnable. Many calls check mVFVersionCode and use an older service
 * method below a threshold, and remote or null-pointer failures are mostly logged rather than
 * thrown.
 */
package com.tencent.wecarspeech.clientsdk.impl;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.wecarspeech.WakeupRecordSDK;
import com.tencent.wecarspeech.clientsdk.dispatcher.ClientDispatcher;
import com.tencent.wecarspeech.clientsdk.dispatcher.IClientDispatcher;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.tencent.wecarspeech.clientsdk.exceptions.ExceptionCtrlManager;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalDomainException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSkillException;
import com.tencent.wecarspeech.clientsdk.exceptions.MultiSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.UnsupportedWordException;
import com.tencent.wecarspeech.clientsdk.interfaces.ICarStatusListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ICommonCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IHotWordsCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTTListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechActiveListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IVisionBubbleStatusListener;
import com.tencent.wecarspeech.clientsdk.interfaces.OnStopCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.RecordCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.tencent.wecarspeech.clientsdk.interfaces.SpeechStateCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.VrSpriteInterruptedListener;
import com.tencent.wecarspeech.clientsdk.model.AsrContext;
import com.tencent.wecarspeech.clientsdk.model.BaseVoiceParams;
import com.tencent.wecarspeech.clientsdk.model.ClientMultiTmplInfo;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.HelpInfo;
import com.tencent.wecarspeech.clientsdk.model.HotContact;
import com.tencent.wecarspeech.clientsdk.model.HotMusic;
import com.tencent.wecarspeech.clientsdk.model.HotWechat;
import com.tencent.wecarspeech.clientsdk.model.HotWordModel;
import com.tencent.wecarspeech.clientsdk.model.HotWordType;
import com.tencent.wecarspeech.clientsdk.model.MultiTurnTmpl;
import com.tencent.wecarspeech.clientsdk.model.RecordConfig;
import com.tencent.wecarspeech.clientsdk.model.SRContextParams;
import com.tencent.wecarspeech.clientsdk.model.STTParams;
import com.tencent.wecarspeech.clientsdk.model.SegmentResult;
import com.tencent.wecarspeech.clientsdk.model.SegmentText;
import com.tencent.wecarspeech.clientsdk.model.SemanticContext;
import com.tencent.wecarspeech.clientsdk.model.SessionParams;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.SmartParams;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.VoiceParams;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.util.AppUtils;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;
import com.tencent.wecarspeech.dmatomic.DmAtomicManager;
import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityApi;
import com.tencent.wecarspeech.dmatomic.callback.IAtomicInvokeCallback;
import com.tencent.wecarspeech.dmatomic.interfaces.IAtomicClient;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.sdk.atomic.IAtomicModule;
import com.tencent.wecarspeech.fusionsdk.sdk.atomic.RPCAtomicModuleAdapter;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.util.ThreadPool;
import com.tencent.wecarspeech.vframework.IAudioRecordCallback;
import com.tencent.wecarspeech.vframework.ISSTResult;
import com.tencent.wecarspeech.vframework.ISpeechService;
import com.tencent.wecarspeech.vframework.RecordParam;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;
import com.tencent.wecarspeech.vframework.UiContextInfo;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Equality and hashing use only mAppId, so two instances created for the same app id count as the
 * same key in a HashSet or HashMap.
 */
public class SpeechClient implements ISpeechClient {
    private static final String TAG = "SpeechClient";

    /**
     * Application context, used only to fill the app name, version and package name lazily and to
     * build SystemRegistration.
     */
    private Application mContext;

    /**
     * Message "what" used by sendSingleTask for page-change reports, so a newer report removes one
     * that is still pending.
     */
    private final static int CLIENT_ACTION_FOR_PAGE_CHANGE = 1000;

    /**
     * With this 50 ms delay only the last page change in a burst is delivered: three calls 10 ms
     * apart each cancel the one before, and only the third runs, 50 ms after it was made.
     */
    private final static int CLIENT_ACTION_FOR_PAGE_CHANGE_DELAY_MILLIS = 50;
    /**
     * Delay for the state sync when bit value 1 is set or cleared while no intra service is
     * connected; every other state change is synced with a delay of 0.
     */
    private final static int DELAY_MILLIS = 600;

    /**
     * Extra state sent to the intra service with each sync; setState fills the "frontMiniApp" key
     * for state 1 and the "playingMiniApp" key for state 2, and clearMiniProgramState removes
     * them.
     */
    private JsonObject mExtraStateJsonObject = new JsonObject();

    /**
     * Cached package name; filled from the context on the first getPkgName call unless setPkgName
     * has already set it.
     */
    private String mPkgName;

    /**
     * Cached "versionName:versionCode" string built by getAppVersion on first use.
     */
    private String mAppVersion;

    private String mAppId;

    /**
     * Can be set in the constructor or by setAppName; if it is still empty, getAppName derives it
     * from the context.
     */
    private String mAppName;

    /**
     * Volatile because connect and disconnect callbacks change it while caller threads and handler
     * runnables read it; runnables read it again when they run, since it may have become null
     * after the post.
     */
    private volatile ISpeechService mSpeechService;

    /**
     * Intra proxy; getSpeechService prefers it over mSpeechService, and it is also used as an
     * IIntraSpeechService for atomic modules and vision-bubble calls.
     */
    private volatile IntraSpeechProxy mIntraSpeechService;

    /**
     * Built over the same three containers, so incoming messages passed to MessageListener are
     * matched against exactly the registrations this client holds.
     */
    private IClientDispatcher mDispatcher;

    private DomainContainer mDomainContainer;

    private SceneContainer mSceneContainer;

    /**
     * Holds the active speech session: its started flag, callbacks, filter, task id and scene
     * words. The start and stop methods read and reset it.
     */
    private DynamicContainer mDynamicContainer;

    /**
     * Writes the system wakeup and system domain through the provider path that services below
     * version code 302 use.
     */
    private SystemRegistration mSysRegistration;

    /**
     * Every posted runnable runs on this handler's thread in posting order. This keeps remote
     * calls in the same order as the public calls that caused them, and lets removeCallbacks or
     * removeMessages drop pending work.
     */
    private Handler mHandlerBinder;

    private String mAlias;

    private long mClientType = 0L;

    /**
     * The page and view list sent by updateUiViewInfo; always read and written under
     * mUiContextLock.
     */
    private UiContextInfo mUiContextInfo;

    /**
     * Static, so every SpeechClient instance shares this lock; UI-context work of different
     * clients is serialized against each other.
     */
    private static final Object mUiContextLock = new Object();
    /**
     * Static lock around registration replays, so replays for different clients or services never
     * run interleaved.
     */
    private static final Object mSyncLock = new Object();

    /**
     * Bit mask of client state. isAppInFront tests bit value 1, and setState ORs bits in while
     * clearState removes them.
     */
    private long mState;
    /**
     * Stays 0 until setVFVersionCode runs. Checks written as "> 0 && < N" treat 0 as unknown and
     * let the call through, while checks written only as "< 300" reject a code of 0 as well: with
     * code 0, setCurrentMiniProgramName is refused but resetState is posted.
     */
    private int mVFVersionCode;
    /**
     * True once mState has been loaded from a service; syncClientState resets it so the next
     * setState or clearState reads the service value again before changing bits.
     */
    private boolean mHasState = false;

    /**
     * Written only on the handler thread by setIntraSpeechConnListener; read in the connect and
     * disconnect paths.
     */
    private ISpeechClient.IIntraSpeechConnListener mIntraSpeechConnListener;
    private boolean mIsObserveState;
    /**
     * Last metadata that was parsed successfully; getVrMetaData returns it unchanged when a new
     * fetch fails or no service is connected.
     */
    private VrMetaData mVrMetaData;

    /**
     * Stores identity and options and builds the containers. The SceneContainer and
     * DomainContainer are created before the dispatcher, which needs them.
     */
    public SpeechClient(Application context, Handler handlerBinder, String appId, String appName, String alias,
                        long clientType, boolean isObserveState) {
        // If throwException returns instead of throwing, the constructor stops here and every
        // other field stays null.
        if (context == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("context cannot be null"));
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("appId cannot be empty"));
            return;
        }
        this.mHandlerBinder = handlerBinder;
        this.mAppId = appId;
        this.mContext = context;
        this.mIsObserveState = isObserveState;
        this.mAppName = appName;
        this.mAlias = alias;
        this.mClientType = clientType;
        // SystemRegistration receives this client and the handler, so it must be built after
        // mHandlerBinder is assigned.
        this.mSysRegistration = new SystemRegistration(mContext, mHandlerBinder, this);
        this.mSceneContainer = new SceneContainer();
        this.mDomainContainer = new DomainContainer();
        this.mDynamicContainer = new DynamicContainer();
        // The dispatcher shares the container instances rather than copies, so later registrations
        // are visible to it without any further wiring.
        this.mDispatcher = new ClientDispatcher(mSceneContainer, mDomainContainer, mDynamicContainer);
        this.mUiContextInfo = new UiContextInfo();
        // The list is created here so the UI-view methods never need to check it for null.
        this.mUiContextInfo.mUiViews = new ArrayList<>();
    }

    /**
     * Writes the system wakeup through SystemRegistration for services below 302; holding the
     * mSceneContainer monitor keeps the read and the write together against other code that locks
     * the same container.
     */
    private Runnable writeProviderWakeup = new Runnable() {
        @Override
        public void run() {
            synchronized(mSceneContainer){
                mSysRegistration.registerSystemWakeup(mSceneContainer.getSystemWakeup());
            }
        }
    };
    /**
     * Domain counterpart of writeProviderWakeup; it writes the whole system domain set while
     * holding the mDomainContainer monitor.
     */
    private Runnable writeProviderDomain = new Runnable() {
        @Override
        public void run() {
            synchronized (mDomainContainer) {
                mSysRegistration.registerSystemDomain(mDomainContainer.getSystemDomainSet());
            }
        }
    };

    /**
     * Values are compared for equality, not as bits, so a combined state such as 3 removes neither
     * key while clearState still clears both bits from mState.
     */
    private void clearMiniProgramState(long state) {
        if (state == 1L) {
            mExtraStateJsonObject.remove("frontMiniApp");
        }
        if (state == 2L) {
            mExtraStateJsonObject.remove("playingMiniApp");
        }
    }

    /**
     * Loads mState from a service at most once per sync cycle: the intra service is asked first,
     * and the bound service only if the intra read did not succeed. A known version code below 300
     * skips both, so the local mask is changed as it stands.
     */
    private void getClientState() {
        if (mVFVersionCode > 0 && mVFVersionCode < 300) {
            LogUtils.e(TAG, "getClientState is supported at VERSION_CODE_300, but VFramework version code is " + mVFVersionCode);
            return;
        }
        // If the intra read throws, mHasState stays false and the bound service gets a chance
        // below.
        if (mIntraSpeechService != null && !mHasState) {
            try {
                mState = mIntraSpeechService.getClientState(mAppId);
                mHasState = true;
            } catch (Exception e) {
                LogUtils.e(TAG, "getClientState, with exception: ", e);
            }
        }
        if (mSpeechService != null && !mHasState) {
            try {
                mState = mSpeechService.getClientState(mAppId);
                mHasState = true;
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        }
    }

    /**
     * Returns null when no intra service is connected; getAtomicModule and invokeAtomicAbility
     * both handle that null.
     */
    private IRPCAtomicModule getRemoteAtomicModule(String module, boolean launch) {
        if (null == mIntraSpeechService) {
            LogUtils.w(TAG, "getAtomicModule, hasn't connect intraSpeechService.");
            return null;
        }
        return  mIntraSpeechService.getAtomicModule(module, launch);
    }

    /**
     * Copies the shared voice fields into a SessionParams for startSR and startTRV. The two
     * instanceof checks are independent, so an object that is both kinds gets both blocks.
     */
    private SessionParams getSessionParams(long taskId, BaseVoiceParams params){
        SessionParams sessionParams = new SessionParams();
        sessionParams.mAppId = mAppId;
        sessionParams.mTaskId = taskId;
        sessionParams.mDisplayUI = params.displayVrSprite;
        sessionParams.mHints = params.hints;
        sessionParams.mTips = params.tips;
        sessionParams.mPlaySound = params.playSound;
        sessionParams.mSpeechSilTimeout = params.speechSilTimeout;
        sessionParams.mSpeechTimeout = params.speechTimeout;
        sessionParams.mTts = params.tts;
        sessionParams.mTtsSequence = params.ttsSequence;
        sessionParams.mVadEndSilTime = params.vadEndSilTimeout;
        sessionParams.mSemanticContext = params.semanticContext;
        sessionParams.mRequestVuiPolicy = params.requestVuiPolicy;
        sessionParams.useDefaultTimeoutTTS = params.useDefaultTimeoutTTS;
        // The scene-word map is flattened into one set, so duplicate words merge:
        // {"a":{"x","y"},"b":{"y","z"}} becomes {"x","y","z"}, and which scene a word came from is
        // lost here while the DynamicContainer keeps the full map.
        if (params instanceof SmartParams){
            Set<String> tempSet  = new HashSet<>();
            for (Map.Entry<String, Set<String>> entry : ((SmartParams) params).sceneWords.entrySet()){
                tempSet.addAll(entry.getValue());
            }
            sessionParams.mTrvWords = tempSet;
        }
        // Context-aware SR requests are marked as series sessions and carry the multi-turn
        // template, extended intents, verify info, slot-clearing flag and series intent.
        if (params instanceof SRContextParams) {
            sessionParams.mIsSeriesSession = true;
            SRContextParams SRContextParams = (SRContextParams) params;
            sessionParams.mMultiTurnTmplInfo = SRContextParams.mMultiTurnTmpl;
            sessionParams.mMutiTurnExtendIntents = SRContextParams.mMutiTurnExtendIntents;
            sessionParams.mSeriesVerifySemanticInfo = SRContextParams.mSeriesVerifySemanticInfo;
            sessionParams.mClearSlotsInStack = SRContextParams.mClearSlotsInStack;
            sessionParams.mSeriesIntent = SRContextParams.mSeriesIntent;
        }
        return sessionParams;
    }

    /**
     * 根据标识是否调用远端服务
     */
    private ISpeechService getSpeechRecordService() {
        // Defaults to false, and because Throwable is caught, any failure of the query, Errors
        // included, leaves this false and the bound service preferred.
        boolean isForceRun = false;
        try {
            isForceRun = WakeupRecordSDK.getInstance().isForceRun();
        } catch (Throwable e) {
            LogUtils.e(TAG,
                    "err:" + e.getMessage(), e);
        }

        // The preference is reversed for recording: with force-run the intra proxy is tried first,
        // as in getSpeechService; otherwise the bound service is tried first and the intra proxy
        // is the fallback.
        if (isForceRun) {
            return getSpeechService();
        } else {
            return mSpeechService != null ? mSpeechService : mIntraSpeechService;
        }
    }

    /**
     * General service choice: the intra proxy when connected, otherwise the bound service,
     * otherwise null.
     */
    private ISpeechService getSpeechService() {
        return mIntraSpeechService != null ? mIntraSpeechService : mSpeechService;
    }

    /**
     * Tests only bit value 1 of the cached mask: mState 3 gives true and 2 gives false. The mask
     * is not refreshed here, so it reflects the last load or change.
     */
    private boolean isAppInFront() {
        return (mState & 1L) > 0;
    }

    /**
     * Returns the id from the service, or 0 on any failure; the callback must be non-null because
     * the failure paths call onPlayError on it.
     */
    private int playTtsInner(String ttsContent, long taskId, int playMode, IPlayStateCallback callback) {
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return 0;
        }
        // An empty text or a missing service is reported through the callback rather than by
        // exception, while a zero taskId goes through the exception manager.
        if (TextUtils.isEmpty(ttsContent)) {
            callback.onPlayError();
            return 0;
        }
        if (mSpeechService == null) {
            callback.onPlayError();
            return 0;
        }
        try {
            // setSpeechState only posts its remote call, so playTTS below reaches the service
            // first; playMode goes only to that state update, and playTTS always receives 0 as its
            // third argument.
            setSpeechState(4, playMode);
            return mSpeechService.playTTS(taskId, ttsContent, 0, callback);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            callback.onPlayError();
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            callback.onPlayError();
        }
        return 0;
    }

    /**
     * Debounces the provider write: calls within 500 ms collapse into one write of the latest
     * system domain set.
     */
    private void registerSystemDomain() {
        mHandlerBinder.removeCallbacks(writeProviderDomain);
        mHandlerBinder.postDelayed(writeProviderDomain, 500);
    }

    /**
     * Same 500 ms debounce for the provider write of the system wakeup.
     */
    private void registerSystemWakeup() {
        mHandlerBinder.removeCallbacks(writeProviderWakeup);
        mHandlerBinder.postDelayed(writeProviderWakeup, 500);
    }

    /**
     * Services at 302 or above get the scene as JSON; older ones get the debounced provider write.
     * With no bound service nothing is sent now, and the stored scene is replayed by
     * syncSystemWakeupToService on connect.
     */
    private void registerSystemWakeupSceneToSpeechService(WakeUpScene systemWakeup) {
        if (mSpeechService != null) {
            if (getVFVersionCode() >= 302) {
                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeechService != null) {
                            try {
                                mSpeechService.registerSystemWakeUpEvent(mAppId, GsonUtils.toJson(systemWakeup));
                            } catch (RemoteException e) {
                                LogUtils.e(TAG, "RemoteException ", e);
                            } catch (NullPointerException e) {
                                LogUtils.e(TAG, "NullPointerException ", e);
                            }
                        }
                    }
                });
            } else {
                registerSystemWakeup();
            }
        }
    }

    /**
     * removeMessages drops every pending message with this "what", whatever its runnable, so only
     * the newest task is still queued; Message.obtain with a runnable makes the handler run it
     * instead of calling handleMessage.
     */
    private void sendSingleTask(int what, Runnable runnable, long delayMillis) {
        mHandlerBinder.removeMessages(what);
        Message message = Message.obtain(mHandlerBinder, runnable);
        message.what = what;
        mHandlerBinder.sendMessageDelayed(message, delayMillis);
    }

    /**
     * The type is sent as its ordinal, so the order of the HotWordType constants must match what
     * the service expects.
     */
    private void setHotWords(final HotWordType type, final String modelStr) {
        LogUtils.d(TAG, "setHotWords type = " + type.ordinal());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHotWords(mAppId, type.ordinal(), modelStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setHotWords err mSpeechService == null");
        }
    }

    /**
     * Marks the session started before the remote call so a later start stops it first;
     * onStartFailed clears the flag again. The listener is read from params when each result
     * arrives, and a RemoteException goes to the caller.
     */
    private void startSTTReal(long taskId, final STTParams params) throws RemoteException{
        SessionParams sessionParams = getSessionParams(taskId, params);
        String sessionParamsStr = GsonUtils.toJson(sessionParams);
        LogUtils.d(TAG, "startSTTReal sessionParams = " + sessionParamsStr);
        mDynamicContainer.setSTTListener(params.sttListener);
        mDynamicContainer.setStart(true);
        mSpeechService.startSTT(sessionParamsStr, new ISSTResult.Stub() {
            @Override
            public void onSTTResult(String s, boolean b) throws RemoteException {
                ISTTListener sttListener = params.sttListener;
                if (sttListener != null) {
                    sttListener.onSTTResult(s, b);
                }
            }
        }, new IStartResultCallback() {
            @Override
            public void onStartFailed(int errorCode, String errorDesc) {
                IStartResultCallback startCallback = params.startCallback;
                if (startCallback != null) {
                    startCallback.onStartFailed(errorCode, errorDesc);
                }
                mDynamicContainer.setStart(false);
            }

            @Override
            public void onStartSuccess() {
                IStartResultCallback callback = params.startCallback;
                if (callback != null) {
                    callback.onStartSuccess();
                }
            }
        });
    }

    /**
     * Runs on the handler thread. Checks in order: params, STRV callback, a connected bound
     * service (failure code 100), then the foreground bit unless background is true (failure code
     * 101).
     */
    private void startWaitSmartInputInner(final long taskId, final boolean background, final SmartParams params) {
        LogUtils.d(TAG, "startWaitSmartInput taskId = " + taskId + " isBack = " + background);
        if (params == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params cannot be null"));
            return;
        }
        if (params.strvCallback == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.strvCallback cannot be null"));
            return;
        }
        if (mSpeechService == null) {
            IStartResultCallback callback = params.startCallback;
            if (callback != null) {
                callback.onStartFailed(100, "clientSDK not init yet !!!");
            }
            return;
        }
        if (!background && !isAppInFront()) {
            IStartResultCallback callback = params.startCallback;
            if (callback != null) {
                callback.onStartFailed(101, "cannot start when app is running in background !!!");
            }
            return;
        }
        // When a session is already running, the new one starts only inside the stop callback, so
        // the service never sees two sessions of this client at once.
        if (mDynamicContainer.isStart()) {
            stopWaitSmartInput(new OnStopCallback() {
                @Override
                public void onStop() {
                    startWaitSmartInputReal(taskId, params);
                }
            });
        } else {
            startWaitSmartInputReal(taskId, params);
        }
    }

    /**
     * Stores the callbacks, scene words, filter and reject callback before calling startTRV, so
     * results arriving right after the start find them. If the service has gone away by now,
     * nothing is started and no callback is called.
     */
    private void startWaitSmartInputReal(long taskId, final SmartParams params){
        if (mSpeechService != null) {
            SessionParams sessionParams = getSessionParams(taskId, params);
            String sessionParamsStr = GsonUtils.toJson(sessionParams);
            LogUtils.d(TAG, "startWaitSmartInputReal sessionParams = " + sessionParamsStr);
            mDynamicContainer.setSTrvCallback(params.strvCallback);
            mDynamicContainer.setTrvSceneWords(params.sceneWords);
            mDynamicContainer.setSemanticFilter(params.filter);
            mDynamicContainer.setRejectSemanticCallback(params.rejectCallback);
            mDynamicContainer.setStart(true);
            try {
                mSpeechService.startTRV(sessionParamsStr, params.playCallback, new IStartResultCallback() {
                    @Override
                    public void onStartFailed(int errorCode, String errorDesc) {
                        IStartResultCallback callback = params.startCallback;
                        if (callback != null) {
                            callback.onStartFailed(errorCode, errorDesc);
                        }
                        mDynamicContainer.setStart(false);
                    }

                    @Override
                    public void onStartSuccess() {
                        IStartResultCallback callback = params.startCallback;
                        if (callback != null) {
                            callback.onStartSuccess();
                        }
                    }
                });
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        }
    }

    /**
     * Same check sequence as the smart-input path, used for plain SR and for SR with context.
     */
    private void startWaitVoiceInputInner(final long taskId, final boolean background, final VoiceParams params) {
        LogUtils.d(TAG, "startWaitVoiceInputInner taskId = " + taskId);
        if (params == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params cannot be null"));
            return;
        }
        // Context requests must supply mSsrContextCallback; other requests must supply
        // ssrCallback.
        if (params instanceof SRContextParams) {
            if (((SRContextParams) params).mSsrContextCallback == null) {
                ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.ssrCallback cannot be null"));
                return;
            }
        } else {
            if (params.ssrCallback == null) {
                ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.ssrCallback cannot be null"));
                return;
            }
        }
        if (mSpeechService == null) {
            IStartResultCallback callback = params.startCallback;
            if (callback != null) {
                callback.onStartFailed(100, "clientSDK not init yet !!!");
            }
            return;
        }
        if (!background && !isAppInFront()) {
            IStartResultCallback callback = params.startCallback;
            if (callback != null) {
                callback.onStartFailed(101, "cannot start when app is running in background !!!");
            }
            return;
        }
        if (mDynamicContainer.isStart()) {
            stopWaitVoiceInput(new OnStopCallback() {
                @Override
                public void onStop() {
                    startWaitVoiceInputReal(taskId, params);
                }
            });
        } else {
            startWaitVoiceInputReal(taskId, params);
        }
    }

    /**
     * Besides the callbacks, it records the task id so the dispatcher can tell which task its
     * results belong to; the context callback is stored only for SRContextParams.
     */
    private void startWaitVoiceInputReal(long taskId, final VoiceParams params) {
        if (mSpeechService != null) {
            SessionParams sessionParams = getSessionParams(taskId, params);
            String sessionParamsStr = GsonUtils.toJson(sessionParams);
            LogUtils.d(TAG, "startWaitVoiceInputInner sessionParams = " + sessionParamsStr);
            mDynamicContainer.setSSRCallback(params.ssrCallback);
            mDynamicContainer.setSemanticFilter(params.filter);
            mDynamicContainer.setRejectSemanticCallback(params.rejectCallback);
            mDynamicContainer.setTaskId(taskId);
            mDynamicContainer.setStart(true);
            if (params instanceof SRContextParams){
                mDynamicContainer.setISSRContextCallback(((SRContextParams) params).mSsrContextCallback);
            }
            try {
                mSpeechService.startSR(sessionParamsStr, params.playCallback, new IStartResultCallback() {
                    @Override
                    public void onStartFailed(int errorCode, String msg) {
                        IStartResultCallback callback = params.startCallback;
                        if (callback != null) {
                            callback.onStartFailed(errorCode, msg);
                        }
                        mDynamicContainer.setStart(false);
                    }

                    @Override
                    public void onStartSuccess() {
                        IStartResultCallback callback = params.startCallback;
                        if (callback != null) {
                            callback.onStartSuccess();
                        }
                    }
                });
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        }
    }

    /**
     * Replays each stored app domain one call at a time. Each Domain is locked while it is
     * serialized and sent, keeping it consistent against other code that synchronizes on the same
     * Domain.
     */
    private void syncAppDomainToService() {
        if (mSpeechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncAppDomainToService");
        Set<Domain> appDomainSet = mDomainContainer.getAppDomainSet();
        if (appDomainSet == null || appDomainSet.size() == 0) {
            LogUtils.d(TAG, "appDomainSet = null or appDomainSet is empty");
            return;
        }

        for (Domain domain : appDomainSet) {
            synchronized (domain) {
                String domainStr = GsonUtils.toJson(domain);
                LogUtils.d(TAG, "syncAppDomainToService domain = " + domainStr);
                try {
                    // The service can disconnect during the loop; once it is null the method
                    // returns and the remaining domains are not sent.
                    if (mSpeechService == null) {
                        return;
                    }
                    mSpeechService.registerAppDomain(mAppId, domainStr);
                } catch (RemoteException e) {
                    LogUtils.e(TAG, "RemoteException ", e);
                } catch (NullPointerException e) {
                    LogUtils.e(TAG, "NullPointerException ", e);
                }
            }
        }
    }


    /**
     * The service is chosen by the caller, so the same method serves both back ends; the current
     * mAppName is read when the runnable runs.
     */
    private void syncAppName(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (speechService != null) {
                    try {
                        speechService.setAppName(mAppId, mAppName);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * Replays the single stored app wakeup scene, which holds the events added by
     * registerAppWakeupEvent.
     */
    private void syncAppWakeupToService() {
        if (mSpeechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncAppWakeupToService");
        WakeUpScene wakeUpScene = mSceneContainer.getAppWakeup();
        if (wakeUpScene == null) {
            LogUtils.d(TAG, "wakeUpScene = null");
            return;
        }
        try {
            mSpeechService.registerAppWakeup(mAppId, GsonUtils.toJson(wakeUpScene));
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
        }
    }

    /**
     * Pushes mState everywhere. Clearing mHasState first makes the next setState or clearState
     * read the service value again. The DmAtomicManager gets the mask locally, the intra service
     * gets the mini-program JSON and then the mask, and the bound service gets only the mask.
     */
    private void syncClientState() {
        mHasState = false;

        // update DMAtomicManager state
        IDMAtomicManager atomicManager = SpeechClientMgr.getInstance().getDmAtomicManager();
        if (atomicManager instanceof DmAtomicManager) {
            ((DmAtomicManager)atomicManager).setState(mState);
        }

        if (mIntraSpeechService != null) {
            try {
                String extraStr = mExtraStateJsonObject.toString();
                LogUtils.d(TAG, "syncClientState mAppId = " + mAppId + " mState = " + mState  + " setMiniProgramState = " + extraStr);
                mIntraSpeechService.setMiniProgramState(extraStr);
                mIntraSpeechService.syncClientState(mAppId, mState);
            } catch (Exception e) {
                LogUtils.e(TAG,"syncClientState, with exception: ", e);
            }
        }
        if (mSpeechService != null) {
            try {
                mSpeechService.syncClientState(mAppId, mState);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "syncClientState RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        }
    }

    /**
     * Only the bound service gets the client type; a known version code below 304 skips it, while
     * an unknown code of 0 lets it through.
     */
    private void syncClientType() {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeechService != null) {
                    if (mVFVersionCode > 0 && mVFVersionCode < 304) {
                        LogUtils.e(TAG, "syncClientType is supported at VERSION_CODE_304, but VFramework version code is " + mVFVersionCode);
                        return;
                    }
                    try {
                        mSpeechService.setClientType(mAppId, mClientType);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * A known version code below 300 skips the call; the mPkgName value at run time is sent.
     */
    private void syncPackageName(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (speechService != null) {
                    if (mVFVersionCode > 0 && mVFVersionCode < 300) {
                        LogUtils.e(TAG, "setPackageName is supported at VERSION_CODE_300, but VFramework version code is " + mVFVersionCode);
                        return;
                    }
                    try {
                        speechService.setPackageName(mAppId, mPkgName);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * The service identity is compared when the runnable runs. The intra service gets only the
     * scene and sub-scene wakeups, while the bound service gets, in order, app domains, app
     * wakeup, scene wakeup, sub scenes, system domains and system wakeup.
     */
    private void syncRegistrationsToService(final ISpeechService speechService) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                synchronized (mSyncLock) {
                    if (mIntraSpeechService == speechService) {
                        syncWakeupSceneToService(speechService);
                        syncSubWakeupSceneToService(speechService);
                    } else {
                        syncAppDomainToService();
                        syncAppWakeupToService();
                        syncWakeupSceneToService(speechService);
                        syncSubWakeupSceneToService(speechService);
                        syncSystemDomainToService();
                        syncSystemWakeupToService();
                    }
                }
            }
        });
    }

    /**
     * The try encloses the whole loop, so the first failing scene stops the rest from being sent.
     */
    private void syncSubWakeupSceneToService(ISpeechService speechService) {
        if (speechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncSubWakeupSceneToService");
        Set<SubWakeupScene> subSceneWakeupSet = mSceneContainer.getSubSceneWakeupSet();
        if (subSceneWakeupSet == null || subSceneWakeupSet.size() <= 0) {
            return;
        }
        try {
            for (SubWakeupScene scene : subSceneWakeupSet) {
                speechService.registerSubSceneWakeup(mAppId, GsonUtils.toJson(scene));
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
        }
    }

    /**
     * At 302 or above the whole system domain set goes out as one JSON array; an empty set is
     * still sent, and only null is skipped. Below 302 it falls back to the debounced provider
     * write.
     */
    private void syncSystemDomainToService() {
        if (mSpeechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncSystemDomainToService" + ", VFVersionCode = " + getVFVersionCode());
        if (getVFVersionCode() >= 302) {
            Set<Domain> systemDomainSet = mDomainContainer.getSystemDomainSet();
            if (systemDomainSet == null) {
                LogUtils.d(TAG, "systemDomainSet = null");
                return;
            }
            try {
                mSpeechService.registerSystemDomainSet(mAppId, GsonUtils.toJson(systemDomainSet));
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            registerSystemDomain();
        }
    }

    /**
     * System wakeup counterpart of syncSystemDomainToService, with the same 302 split.
     */
    private void syncSystemWakeupToService() {
        if (mSpeechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncSystemWakeupToService" + " VFVersionCode = " + getVFVersionCode());
        if (getVFVersionCode() >= 302) {
            WakeUpScene wakeUpScene = mSceneContainer.getSystemWakeup();
            if (wakeUpScene == null) {
                LogUtils.d(TAG, "wakeUpScene = null");
                return;
            }
            try {
                mSpeechService.registerSystemWakeUpEvent(mAppId, GsonUtils.toJson(wakeUpScene));
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            registerSystemWakeup();
        }
    }

    /**
     * Replays the single stored scene wakeup to whichever service was passed in.
     */
    private void syncWakeupSceneToService(ISpeechService speechService) {
        if (speechService == null) {
            return;
        }
        LogUtils.d(TAG, "syncWakeupSceneToService");
        WakeUpScene wakeUpScene = mSceneContainer.getSceneWakeup();
        if (wakeUpScene == null) {
            LogUtils.d(TAG, "wakeUpScene = null");
            return;
        }
        try {
            speechService.registerSceneWakeup(mAppId, GsonUtils.toJson(wakeUpScene));
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
        }
    }

    /**
     * Synchronous call whose result is the service's value; a RemoteException reaches the caller.
     * Dimming needs modal mode, so (modal false, dim true) is sent as (false, false).
     */
    @Override
    public long activateVrSprite(boolean modalEnabled, boolean backgroundDimensEnabled, final VrSpriteInterruptedListener listener)
            throws ClientNotInitException, RemoteException {
        LogUtils.d(TAG, "activateVrSprite");
        if (listener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return 0;
        }
        if (!modalEnabled && backgroundDimensEnabled) {
            backgroundDimensEnabled = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException("ClientNotInit , mSpeechService == null"));
            return 0;
        }
        return mSpeechService.activateVrSprite(mAppId, modalEnabled, backgroundDimensEnabled, listener);
    }

    /**
     * The ids go out as a JSON array on the calling thread, and the result is 0 whether or not the
     * call succeeded.
     */
    @Override
    public int activeScenes(int sceneType, List<Integer> idList) {
        if (mSpeechService != null) {
            try {
                mSpeechService.activeScenes(mAppId, sceneType, GsonUtils.toJson(idList));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Keeps at most one entry per view id: an existing entry with the same id is removed and the
     * new one appended, so a replaced view moves to the end. info must be non-null because its id
     * is read first.
     */
    @Override
    public void addUiViewBean(UiViewInfo info) {
        synchronized (mUiContextLock) {
            UiViewInfo uiViewInfo = getViewBean(info.getViewId());
            if (uiViewInfo != null) {
                mUiContextInfo.mUiViews.remove(uiViewInfo);
            }
            mUiContextInfo.mUiViews.add(info);
        }
    }

    /**
     * Java monitors are reentrant, so addUiViewBean can take the same lock again; the whole batch
     * is applied without other UI-context changes in between.
     */
    @Override
    public void addUiViewBeans(List<UiViewInfo> viewBeans) {
        synchronized (mUiContextLock) {
            for (UiViewInfo info : viewBeans) {
                addUiViewBean(info);
            }
        }
    }

    /**
     * Synchronous call on the record-preferred service; true is returned when no service is
     * connected or the call fails.
     */
    @Override
    public boolean applyRecordStatus() {
        ISpeechService service = getSpeechRecordService();
        if (service != null) {
            try {
                return service.applyRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
        return true;
    }

    /**
     * The service is picked at call time and captured, so the posted call goes to that service
     * even if the preference changes before it runs.
     */
    @Override
    public void cancelAudioRecord(final String taskId) {
        final ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.cancelAudioRecord(taskId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
    }

    /**
     * Accepts only the versions "0.1" and "1.0", and sends a SemanticContext built from just that
     * version through setSemanticContext; any other string goes to the exception manager.
     */
    @Override
    public void clearSemanticContext(@NonNull String version) {
        if ("0.1".equals(version) || "1.0".equals(version)) {
            SemanticContext semanticContext = new SemanticContext(version);
            setSemanticContext(semanticContext);
        } else {
            ExceptionCtrlManager.getInstance().
                    throwException(new IllegalArgumentException("SemanticContext version is invalid : " + version));
        }
    }

    /**
     * On the handler thread it loads the state if needed, clears the given bits with AND-NOT
     * (mState 3 with state 1 gives 3 & ~1 = 2), drops the matching mini-program entry, then
     * schedules the sync.
     */
    @Override
    public void clearState(final long state) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                getClientState();
                mState = mState & ~state;
                clearMiniProgramState(state);
                if (mIntraSpeechService == null && state == 1L) {
                    syncClientState(DELAY_MILLIS);
                } else {
                    syncClientState(0);
                }
            }
        });
    }

    /**
     * Runs on the handler thread; nothing happens when SpeechClientMgr has no DM atomic manager.
     */
    @Override
    public void clientActionForCancelPage() {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                IDMAtomicManager atomicManager = SpeechClientMgr.getInstance().getDmAtomicManager();
                if (atomicManager != null) {
                    atomicManager.clientActionForCancelPage(mAppId);
                }
            }
        });
    }

    @Override
    public void clientActionForItemSelect(final int index) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                IDMAtomicManager atomicManager = SpeechClientMgr.getInstance().getDmAtomicManager();
                if (atomicManager != null) {
                    atomicManager.clientActionForItemSelect(mAppId, index);
                }
            }
        });
    }

    /**
     * Debounced through sendSingleTask: only the last call within 50 ms reaches the atomic
     * manager, with that call's arguments.
     */
    @Override
    public void clientActionForPageChange(final String currentPageType,
                                          final int index,
                                          final String pageInfo) {
        sendSingleTask(CLIENT_ACTION_FOR_PAGE_CHANGE, new Runnable() {
            @Override
            public void run() {
                IDMAtomicManager atomicManager = SpeechClientMgr.getInstance().getDmAtomicManager();
                if (atomicManager != null) {
                    LogUtils.d(TAG, "clientActionForPageChange index:" + index
                            + " currentPageType:" + currentPageType + " pageInfo:" + pageInfo);
                    atomicManager.clientActionForPageChange(mAppId, currentPageType, index, pageInfo);
                } else {
                    LogUtils.e(TAG, "clientActionForPageChange callback is null");
                }
            }
        }, CLIENT_ACTION_FOR_PAGE_CHANGE_DELAY_MILLIS);
    }

    /**
     * Counterpart of activeScenes; the result is always 0.
     */
    @Override
    public int disableScenes(int sceneType, List<Integer> idList) {
        if (mSpeechService != null) {
            try {
                mSpeechService.disableScenes(mAppId, sceneType, GsonUtils.toJson(idList));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Only acts when the intra service is connected at call time; the template info is serialized
     * on the handler thread and sent only if the proxy is still there.
     */
    @Override
    public void enableMultiTurnSpeechWithTmpl(
            final MultiTurnTmpl template,
            final String expectDomain,
            final String expectIntent) {
        if (mIntraSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ClientMultiTmplInfo info= new ClientMultiTmplInfo();
                        info.mTmpl = template;
                        info.mExpectDomain = expectDomain;
                        info.mExpectIntent = expectIntent;
                        String infoStr = GsonUtils.toJson(info);
                        if (mIntraSpeechService != null) {
                            mIntraSpeechService.enableMultiTurnSpeechWithTmpl(mAppId, infoStr);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "enableMultiTurnSpeechWithTmpl Exception ", e);
                    }
                }
            });
        }
    }

    /**
     * Instances are equal when they are the same class and have equal, non-null app ids; an
     * instance with a null app id equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SpeechClient other = (SpeechClient) obj;
        // Written as a double negation; it is true only when mAppId is non-null and equals
        // other.mAppId.
        return !(mAppId == null || !mAppId.equals(other.mAppId));
    }

    @Override
    public String getAlias() {
        return mAlias;
    }

    @Override
    public String getAppId() {
        return mAppId;
    }

    /**
     * An empty result is not cached, so an app without a resolvable name is looked up again on
     * every call.
     */
    @Override
    public String getAppName() {
        if (!TextUtils.isEmpty(mAppName)) {
            return mAppName;
        }
        if (mContext == null) {
            return "";
        }
        mAppName = AppUtils.getAppName(mContext);
        return mAppName;
    }

    /**
     * Built as "versionName:versionCode" from the context on first use; registerAtomicFunc only
     * logs it.
     */
    public String getAppVersion() {
        if (!TextUtils.isEmpty(mAppVersion)) {
            return mAppVersion;
        }
        if (mContext == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        mAppVersion = builder.append(AppUtils.getVersionName(mContext)).append(":").append(AppUtils.getVersionCode(mContext)).toString();
        return mAppVersion;
    }

    /**
     * Resolves the module on a ThreadPool thread and calls the callback there with an adapter, or
     * with null when no intra service is connected or building the adapter throws; a null callback
     * makes the call a no-op.
     */
    @Override
    public void getAtomicModule(final String module, final boolean launch, final ICommonCallback<IAtomicModule> callback) {
        if (callback == null) {
            LogUtils.d(TAG, "getAtomicModule, module:" + module + ", callback:" + callback);
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                RPCAtomicModuleAdapter adapter = null;
                if (null == mIntraSpeechService) {
                    LogUtils.e(TAG, "getAtomicModule, intraSpeechService is null.");
                } else {
                    try {
                        adapter = new RPCAtomicModuleAdapter(getRemoteAtomicModule(module, launch), module);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "getAtomicModule, with exception:" + e);
                    }
                }
                callback.onCallback(adapter);
            }
        });
    }

    /**
     * Returns a fixed string compiled into this class; it says nothing about what the service
     * supports.
     */
    @Override
    @Deprecated
    public String getClientSdkVersion() {
        return "4.0.0.114658918";
    }

    @Override
    public long getClientType() {
        return mClientType;
    }

    public IClientDispatcher getDispatcher() {
        return mDispatcher;
    }

    @Override
    public String getPkgName() {
        if (!TextUtils.isEmpty(mPkgName)) {
            return mPkgName;
        }
        if (mContext == null) {
            return "";
        }
        mPkgName = AppUtils.getPackageName(mContext);
        return mPkgName;
    }

    /**
     * Synchronous; returns the service's JSON parsed into RecordConfig, or null when no service is
     * connected or the call fails.
     */
    @Override
    public RecordConfig getRecordConfig() {
        ISpeechService service = getSpeechRecordService();
        if (service != null) {
            try {
                String recordConfigJson =  service.getRecordConfig(mAppId);
                LogUtils.d(TAG, "recordConfigJson : " + recordConfigJson);
                return GsonUtils.fromJson(recordConfigJson, RecordConfig.class);
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
        return null;
    }

    /**
     * Same pattern as applyRecordStatus: true is the fallback value on any failure.
     */
    @Override
    public boolean getRecordStatus() {
        ISpeechService service = getSpeechRecordService();
        if (service != null) {
            try {
                return service.getRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
        return true;
    }

    public int getVFVersionCode() {
        return mVFVersionCode;
    }

    /**
     * Linear search that returns the first view with an equal id; a null id or an empty list gives
     * null without iterating.
     */
    @Override
    public UiViewInfo getViewBean(String viewId) {
        synchronized (mUiContextLock) {
            if (mUiContextInfo.mUiViews.isEmpty() || viewId == null) {
                return null;
            }
            for (UiViewInfo temp : mUiContextInfo.mUiViews) {
                if (viewId.equals(temp.getViewId())) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * Only a preferred service that implements IIntraSpeechService is asked; otherwise, or on any
     * exception, the result is 0.
     */
    @Override
    public int getVisionBubbleStatus() {
        final ISpeechService speechService = getSpeechService();
        if (speechService instanceof IIntraSpeechService) {
            try {
                return ((IIntraSpeechService) speechService).getVisionBubbleStatus();
            } catch (Exception e) {
                LogUtils.e(TAG, "getVisionBubbleStatus with exception:" + e);
            }
        }
        return 0;
    }

    /**
     * Synchronous fetch that updates the cached metadata only when it succeeds.
     */
    @Override
    public VrMetaData getVrMetaData() {
        if (mSpeechService != null) {
            try {
                String metaData = mSpeechService.getVrMetaData(mAppId);
                mVrMetaData = GsonUtils.fromJson(metaData, VrMetaData.class);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return mVrMetaData;
    }

    /**
     * Hash from mAppId alone, matching equals: a null id gives 31 * 17 = 527.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + ((mAppId == null) ? 0 : mAppId.hashCode());
        return result;
    }

    /**
     * Synchronous; checks the listener, then the taskId, then the connection, and a
     * RemoteException from the service reaches the caller.
     */
    @Override
    public void holdTask(final long taskId, boolean interruptible,
                         SessionInterruptListener listener) throws RemoteException, ClientNotInitException {
        LogUtils.d(TAG, "holdTask taskId = " + taskId + " interruptable = " + interruptible);

        if (listener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }

        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException("ClientNotInit , mSpeechService == null"));
            return;
        }
        mSpeechService.holdTask(mAppId, taskId, interruptible, listener);
    }

    /**
     * Forwards to the four-argument overload with backgroundOnly in the modalEnabled position and
     * dimming off.
     */
    @Override
    public void holdVrSprite(long taskId, boolean backgroundOnly, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException {
        holdVrSprite(taskId, backgroundOnly, false, listener);
    }

    /**
     * Runs on a ThreadPool thread and launches the module if needed; when no module can be
     * obtained, the callback gets a response bundle with code -1, so callback must be non-null.
     */
    @Override
    public void invokeAtomicAbility(final String moduleName, final Bundle data,
                                    final IAtomicInvokeCallBack callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                IRPCAtomicModule module = getRemoteAtomicModule(moduleName, true);
                if (null != module) {
                    module.invoke(data, callback);
                } else {
                    callback.onResponse(Response.addResponseString2Bundle(-1, null));
                }
            }
        });
    }

    /**
     * Observe-state flag from the constructor; nothing else in this class reads it.
     */
    public boolean isIsObserveState() {
        return mIsObserveState;
    }

    /**
     * Reads the field once into a local, so the null check and the call use the same reference.
     */
    @Override
    public void notifyUsbConnectedStatus(final boolean connected) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                ISpeechService speechService = mSpeechService;
                if (speechService != null) {
                    try {
                        speechService.setUSBStatus(connected);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    }
                }
            }
        });
    }

    /**
     * Binds the service, starts its MessageListener and replays everything stored here. Every step
     * is posted to the handler, so they run in the order posted: listener start, then registration
     * replay, then state sync, then app name.
     */
    public void onClientConnect(final ISpeechService weCarService) {
        if (null == weCarService) {
            LogUtils.w(TAG, "onClientConnect, weCarService is null.");
            return;
        }
        LogUtils.d(TAG, "onLinkSuccess mAppIdonLinkSuccess mAppId = " + mAppId);
        mSpeechService = weCarService;
        // A session flag left over from an earlier connection would make the next start call try
        // to stop it first, so the flag is reset for the new service.
        mDynamicContainer.setStart(false);
        final MessageListener listener = new MessageListener(this, mSpeechService, mDispatcher, mDynamicContainer);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                listener.start();
            }
        });
        syncRegistrationsToService(weCarService);
        // Pushes the local mask right away; it also cancels a delayed sync that is still pending.
        syncClientState(0);
        syncAppName(weCarService);
    }

    /**
     * Only the field that holds this exact instance is cleared, so a disconnect from one back end
     * leaves the other connected.
     */
    public void onClientDisconnect(ISpeechService weCarService) {
        LogUtils.d(TAG, "onClientDisconnect mAppId = " + mAppId);
        if (mSpeechService == weCarService) {
            LogUtils.d(TAG, "vr service is system");
            mSpeechService = null;
        } else if (mIntraSpeechService == weCarService) {
            LogUtils.d(TAG, "vr service is intra");
            mIntraSpeechService = null;
            if (mIntraSpeechConnListener != null) {
                mIntraSpeechConnListener.onDisconnect();
            }
        }

        // Once neither back end remains, the scene wakeup and all sub scenes are dropped locally
        // and will not be replayed; domains, skills and the app and system wakeup events stay
        // stored.
        if (mSpeechService == null && mIntraSpeechService == null)  {
            if (mSceneContainer != null) {
                mSceneContainer.unregisterWakeupScene();
                mSceneContainer.unregisterAllSubWakeupScene();
            }
        }
    }

    /**
     * Intra counterpart of onClientConnect: the replay is limited to scene wakeups and there is no
     * state sync. onConnect runs on the calling thread before the posted replay has run.
     */
    public void onIntraClientConnect(final IntraSpeechProxy weCarService) {
        if (null == weCarService) {
            LogUtils.w(TAG, "onIntraClientConnect, weCarService is null.");
            return;
        }
        LogUtils.d(TAG, "onLinkSuccess mAppIdonLinkSuccess mAppId = " + mAppId);
        mIntraSpeechService = weCarService;
        mDynamicContainer.setStart(false);
        final MessageListener listener = new MessageListener(this, mIntraSpeechService, mDispatcher, mDynamicContainer);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                listener.start();
            }
        });
        syncRegistrationsToService(weCarService);
        syncAppName(weCarService);
        if (mIntraSpeechConnListener != null) {
            mIntraSpeechConnListener.onConnect();
        }
    }

    /**
     * Like playTtsInner but without a speech-state update; a zero taskId goes to the exception
     * manager, and empty names or a missing service go to onPlayError.
     */
    @Override
    public int playAudio(final String fileName, long taskId, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playAudio taskId = " + taskId + " file = " + fileName);
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return 0;
        }
        if (TextUtils.isEmpty(fileName)) {
            callback.onPlayError();
            return 0;
        }
        if (mSpeechService == null) {
            callback.onPlayError();
            return 0;
        }
        try {
            return mSpeechService.playAudio(taskId, fileName, 0, callback);
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
            callback.onPlayError();
        } catch (NullPointerException e) {
            LogUtils.e(TAG, "NullPointerException ", e);
            callback.onPlayError();
        }
        return 0;
    }

    /**
     * Uses a fixed play mode of 11 for the state update; the overload taking playMode lets callers
     * choose it.
     */
    @Override
    @Deprecated
    public int playTTS(String ttsContent, long taskId, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTS taskId = " + taskId + " tips = " + ttsContent);
        return playTtsInner(ttsContent, taskId, 11, callback);
    }

    /**
     * Posted, so registration happens later on the handler thread; with no bound service at that
     * time the callback is not registered.
     */
    @Override
    public void registSpeechStateCallback(final SpeechStateCallback callback) throws RemoteException {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                ISpeechService speechService = mSpeechService;
                if (speechService != null) {
                    try {
                        speechService.registSpeechStateCallback(callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The JSON is taken at call time and the domain stored before any send, so it is replayed by
     * syncAppDomainToService even when it is registered while disconnected.
     */
    @Override
    public void registerAppDomain(final Domain domain) {
        if (domain == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException("invalid domain"));
            return;
        }
        final String domainStr = GsonUtils.toJson(domain);
        mDomainContainer.registerAppDomain(domain);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerAppDomain(mAppId, domainStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Uses the enum constant's name as the domain string for the String overload.
     */
    @Override
    public String registerAppSkill(DomainType domainType, final Skill skill) throws IllegalDomainException, IllegalSkillException {
        if (domainType == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException("domain type cannot be null"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillType cannot be null"));
            return "";
        }
        return registerAppSkill(domainType.name(), skill);
    }

    /**
     * When connected, the event's word set is checked synchronously and an event whose words map
     * to SR is rejected without being stored. When disconnected there is no check; the event is
     * stored and replayed on connect.
     */
    @Override
    public String registerAppWakeupEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException {
        if (wakeUpEvent == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpEvent cannot be null"));
            return "";
        }
        final String wakeUpEventStr = GsonUtils.toJson(wakeUpEvent);
        if (mSpeechService != null) {
            try {
                if (mSpeechService.isInWakeupSRMap(GsonUtils.toJson(wakeUpEvent.getWordSet()))) {
                    ExceptionCtrlManager.getInstance().throwException(new UnsupportedWordException("words which will map to SR cannot be registered as App wakeup event"));
                    return "";
                }
                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeechService != null) {
                            try {
                                mSpeechService.registerAppWakeupEvent(mAppId, wakeUpEventStr);
                            } catch (RemoteException e) {
                                LogUtils.e(TAG, "RemoteException ", e);
                            } catch (NullPointerException e) {
                                LogUtils.e(TAG, "NullPointerException ", e);
                            }
                        }
                    }
                });
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            }
        }
        // Stored in every path that passes the checks, connected or not; the event id is returned
        // either way.
        mSceneContainer.registerAppWakeupEvent(wakeUpEvent);
        return wakeUpEvent.getEventId();
    }

    /**
     * Only possible with the intra service and an atomic invoker at run time; otherwise nothing
     * happens and nothing is stored for a later connect.
     */
    @Override
    public void registerAtomicFunc(@NonNull final String module, final String version, @NonNull final AtomicAbilityApi api) {
        LogUtils.d(TAG, "registerAtomicFunc, module:" + module + ", version:" + version + ", atomicAbilityApi:" + api);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                IAtomicInvokeCallback atomicInvoker = SpeechClientMgr.getInstance().getAtomicInvoker();
                if (null != mIntraSpeechService && null != atomicInvoker) {
                    atomicInvoker.registerAtomicFunc(mAppId, mIntraSpeechService.getRealService(), module, api, version);
                }
            }
        });
    }

    /**
     * Only queued when the intra proxy is connected at call time; the field is read again on the
     * handler thread before the call.
     */
    @Override
    public void registerAtomicModule(@NonNull String module, @NonNull IRPCAtomicModule atomicModuleCommonInterface) {
        if (mIntraSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    IIntraSpeechService intraSpeechService = mIntraSpeechService;
                    if (intraSpeechService != null) {
                        try {
                            LogUtils.d(TAG,  "registerAtomicCommonInterface, interface:" + atomicModuleCommonInterface);
                            intraSpeechService.registerAtomicModule(getAppId(), module, atomicModuleCommonInterface);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "registerAtomicCommonInterface, with exception:" + e);
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * The listener is neither stored nor replayed, so it has to be registered again after a
     * reconnect.
     */
    @Override
    public void registerCarStatusListener(final ICarStatusListener carStatusListener) {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerCarEventListener(mAppId, carStatusListener);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "registerCarStatusListener err mSpeechService == null");
        }
    }

    /**
     * The container returns the scene id, or an empty string when it does not accept the scene,
     * and an empty id suppresses the send. The scene goes to the preferred service as a sub-scene
     * wakeup.
     */
    @Override
    public String registerHighPriorityScene(final SubWakeupScene subWakeupScene) {
        if (subWakeupScene == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subWakeupScene cannot be null"));
            return "";
        }
        final String subWakeUpsStr = GsonUtils.toJson(subWakeupScene);
        String temp = mSceneContainer.registerHighPriorityScene(subWakeupScene);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(temp)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSubSceneWakeup(mAppId, subWakeUpsStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return temp;
    }

    /**
     * Sent only when the container reports success; the event id is returned even when the
     * container refused it.
     */
    @Override
    public String registerSceneWakeupEvent(final String sceneId, final WakeUpEvent event) throws IllegalArgumentException {
        if (event == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpEvent cannot be null"));
            return "";
        }
        if (sceneId == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return "";
        }
        final String temp = GsonUtils.toJson(event);
        boolean isSuccess = mSceneContainer.registerSceneWakeupEvent(sceneId, event);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSceneWakeupEvent(mAppId, sceneId, temp);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return event.getEventId();
    }

    /**
     * The container's result decides both the returned id and whether the scene is sent: an empty
     * id means no send.
     */
    @Override
    public String registerSubWakeupScene(final SubWakeupScene subSceneWakeup) throws IllegalArgumentException, MultiSceneException {
        if (subSceneWakeup == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("subSceneWakeupEvent cannot be null"));
            return "";
        }
        final String temp = GsonUtils.toJson(subSceneWakeup);
        String sceneId = mSceneContainer.registerSubWakeupScene(subSceneWakeup);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSubSceneWakeup(mAppId, temp);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return sceneId;
    }

    /**
     * Enum form of registerSystemSkill, using the constant's name.
     */
    @Override
    public String registerSystemSkill(DomainType domainType, Skill skill) throws IllegalDomainException, IllegalSkillException {
        if (domainType == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException("domain type cannot be null"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillType cannot be null"));
            return "";
        }
        return registerSystemSkill(domainType.name(), skill);
    }

    /**
     * Stores the event and then pushes the whole system wakeup scene, not just this event. The
     * SR-map check runs only while the bound service is connected.
     */
    @Override
    public String registerSystemWakeUpEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException {
        if (wakeUpEvent == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("wakeUpEvent cannot be null"));
            return "";
        }
        LogUtils.d(TAG, "registerSystemWakeUpEvent, wakeUpEvent = " + wakeUpEvent.getEventId() + " VFVersionCode = " + getVFVersionCode());
        try {
            if (mSpeechService != null && mSpeechService.isInWakeupSRMap(GsonUtils.toJson(wakeUpEvent.getWordSet()))) {
                ExceptionCtrlManager.getInstance().throwException(new UnsupportedWordException("words which will map to SR cannot be registered as system wakeup event"));
                return "";
            }
        } catch (RemoteException e) {
            LogUtils.e(TAG, "RemoteException ", e);
        }

        mSceneContainer.registerSysWakeupEvent(wakeUpEvent);
        registerSystemWakeupSceneToSpeechService(mSceneContainer.getSystemWakeup());
        return wakeUpEvent.getEventId();
    }

    /**
     * The service is chosen and captured first. A scene with visible context is refused with an
     * empty result, and not stored, when that service is the intra proxy.
     */
    @Override
    public String registerWakeupScene(final WakeUpScene wakeUpScene) throws IllegalArgumentException,
            MultiSceneException, IllegalSceneException {
        if (wakeUpScene == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpScene cannot be null"));
            return "";
        }
        ISpeechService service = getSpeechService();
        if (wakeUpScene.isVisibleContext() && service != null && service == mIntraSpeechService) {
            LogUtils.e(TAG, "intra speech don't support visible context on registerWakeupScene");
            return "";
        }

        final String temp = GsonUtils.toJson(wakeUpScene);
        String sceneId = mSceneContainer.registerWakeupScene(wakeUpScene);
        if (service != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (service != null) {
                        try {
                            service.registerSceneWakeup(mAppId, temp);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return sceneId;
    }

    /**
     * The version code is captured at call time: below 310 the scene goes out through
     * registerSceneWakeup. Both methods store it in the container's single scene-wakeup slot, so a
     * replay on connect uses registerSceneWakeup.
     */
    @Override
    public String registerWakeupSceneToSystemVr(final WakeUpScene wakeUpScene) throws IllegalArgumentException, MultiSceneException, IllegalSceneException {
        if (wakeUpScene == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpScene cannot be null"));
            return "";
        }
        final String temp = GsonUtils.toJson(wakeUpScene);
        final int speechVerCode = getVFVersionCode();
        String sceneId = mSceneContainer.registerWakeupScene(wakeUpScene);
        if (mSpeechService != null && !TextUtils.isEmpty(sceneId)) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            if (speechVerCode < 310) {
                                mSpeechService.registerSceneWakeup(mAppId, temp);
                                LogUtils.d(TAG, "registerWakeupSceneToSystemVr compatible "  +" speechVerCode = " + speechVerCode);
                            } else {
                                mSpeechService.registerWakeupSceneToSystemVr(mAppId, temp);
                            }
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
        return sceneId;
    }

    /**
     * Same pattern as applyRecordStatus, with true as the fallback value.
     */
    @Override
    public boolean releaseRecordStatus() {
        ISpeechService service = getSpeechRecordService();
        if (service != null) {
            try {
                return service.releaseRecordStatus();
            } catch (RemoteException e) {
                LogUtils.e(TAG, "RemoteException ", e);
            } catch (NullPointerException e) {
                LogUtils.e(TAG, "NullPointerException ", e);
            }
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
        return true;
    }

    /**
     * A zero taskId goes to the exception manager; otherwise the release is posted only if the
     * bound service is connected at call time.
     */
    @Override
    public void releaseTask(final long taskId) {
        LogUtils.d(TAG, "releaseTask taskId = " + taskId);
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.releaseTask(mAppId, taskId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "releaseTask err NullPointerException");
                        }

                    }
                }
            });
        } else {
            LogUtils.e(TAG, "releaseTask err mSpeechService == null");
        }
    }

    /**
     * Same gating as releaseTask.
     */
    @Override
    public void releaseVrSprite(final long taskId) {
        LogUtils.d(TAG, "releaseVrSprite taskId = " + taskId);
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.releaseVrSprite(mAppId, taskId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "releaseVrSprite err mSpeechService == null");
        }
    }

    @Override
    public void removeAllUiViewBeans() {
        synchronized (mUiContextLock) {
            mUiContextInfo.mUiViews.clear();
        }
    }

    /**
     * Removes the listener from both back ends; the intra field is read once into a local so both
     * checks see one value.
     */
    @Override
    public void removeSpeechActiveListener(final ISpeechActiveListener l) {
        if (l == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        IntraSpeechProxy intraSpeechService = mIntraSpeechService;
        if (mSpeechService != null) {
            removeSpeechActiveListener(mSpeechService, l);
        }
        if (intraSpeechService != null) {
            removeSpeechActiveListener(intraSpeechService, l);
        }
    }

    /**
     * getViewBean takes the same reentrant lock, so the lookup and the removal happen together.
     */
    @Override
    public void removeUiViewBean(String viewId) {
        synchronized (mUiContextLock) {
            UiViewInfo info = getViewBean(viewId);
            if (info != null) {
                mUiContextInfo.mUiViews.remove(info);
            }
        }
    }

    /**
     * Each id is removed in turn under one hold of the lock; viewIds must be non-null.
     */
    @Override
    public void removeUiViewBeans(List<String> viewIds) {
        synchronized (mUiContextLock) {
            for (String viewId : viewIds) {
                removeUiViewBean(viewId);
            }
        }
    }

    /**
     * Calls both back ends, but only a target that implements IIntraSpeechService actually acts.
     */
    @Override
    public void removeVisionBubbleStatusListener(final IVisionBubbleStatusListener l) {
        if (l == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        IntraSpeechProxy intraSpeechService = mIntraSpeechService;
        if (mSpeechService != null) {
            removeVisionBubbleStatusListener(mSpeechService, l);
        }
        if (intraSpeechService != null) {
            removeVisionBubbleStatusListener(intraSpeechService, l);
        }
    }

    /**
     * The map is serialized on the handler thread, so changes the caller makes after this call can
     * still be included; a null or empty map sends null data.
     */
    @Override
    public void reportAction(final String type, final Map<String, String> map) {
        if (TextUtils.isEmpty(type)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("action can not be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    String dataStr = null;
                    if (map != null && map.size() > 0) {
                        dataStr = GsonUtils.toJson(map);
                    }
                    LogUtils.d(TAG, "reportAction action = " + type + " extraJson = " + dataStr);
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.reportAction(mAppId, type, dataStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "reportAction err mSpeechService == null");
        }
    }

    /**
     * The version check runs at call time with 0 counting as unknown; the reset goes to each back
     * end connected when the runnable runs.
     */
    @Override
    public void resetState() {
        if (mVFVersionCode > 0 && mVFVersionCode < 304) {
            LogUtils.e(TAG, "resetState is supported at VERSION_CODE_304, but VFramework version code is " + mVFVersionCode);
            return;
        }
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (mIntraSpeechService != null) {
                    try {
                        LogUtils.d(TAG, "resetState appId = " + mAppId);
                        mIntraSpeechService.resetState(mAppId);
                    } catch (Exception e) {
                        LogUtils.e(TAG,"resetState, with exception: ", e);
                    }
                } else {
                    LogUtils.d(TAG, "mIntraSpeechService is null");
                }
                if (mSpeechService != null) {
                    try {
                        LogUtils.d(TAG, "resetState appId = " + mAppId);
                        mSpeechService.resetState(mAppId);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                } else {
                    LogUtils.d(TAG, "mSpeechService is null");
                }
            }
        });
    }

    /**
     * Stores the name first so the posted syncs, which read mAppName at run time, send it to each
     * connected back end.
     */
    @Override
    public void setAppName(final String appName) {
        mAppName = appName;
        if (mSpeechService != null) {
            syncAppName(mSpeechService);
        }
        if (mIntraSpeechService != null) {
            syncAppName(mIntraSpeechService);
        }
    }

    /**
     * Serialized at call time and not stored, so a context set while disconnected is dropped, and
     * it is not replayed on reconnect.
     */
    @Override
    public void setAsrContext(AsrContext asrContext) {
        LogUtils.d(TAG, "setAsrContext");
        if (mSpeechService == null) {
            LogUtils.d(TAG,"mSpeechService == null, not connect");
            return;
        }
        final String contextJsonStr = GsonUtils.toJson(asrContext);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.setAsrContext(mAppId, contextJsonStr);
                    }
                } catch (RemoteException e) {
                    LogUtils.e(TAG, "setAsrContext fail");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posted and not stored; it takes effect only if the bound service is connected when the
     * runnable runs.
     */
    @Override
    public void setAudioRecordCallback(final IAudioRecordCallback callback) throws RemoteException {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                ISpeechService speechService = mSpeechService;
                if (speechService != null) {
                    try {
                        speechService.setAudioRecordCallback(callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores the type and posts the sync, which only the bound service receives.
     */
    @Override
    public void setClientType(long clientType) {
        mClientType = clientType;
        LogUtils.d(TAG, "setClientType = " + mClientType);
        syncClientType();
    }

    /**
     * Unlike the "> 0" checks, this rejects an unknown version code of 0 too, so it only works
     * after setVFVersionCode gives 300 or more.
     */
    @Override
    public void setCurrentMiniProgramName(final String miniProgramName) {
        if (mVFVersionCode < 300) {
            LogUtils.e(TAG, "setCurrentMiniProgramName not support in mVFVersionCode " + mVFVersionCode);
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setCurrentMiniProgramName(mAppId, miniProgramName);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setCurrentMiniProgramName err mSpeechService == null");
        }
    }

    /**
     * Sent as JSON through setHelpDescription; it is not stored locally.
     */
    @Override
    public void setHelpInfo(final HelpInfo help) {
        if (help == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("helpInfo cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHelpDescription(mAppId, GsonUtils.toJson(help));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setHelpInfo err mSpeechService == null");
        }
    }

    /**
     * Wraps the contact list in a HotWordModel. A ConcurrentModificationException raised while the
     * list is serialized on this thread is caught and logged, so the words are not sent.
     */
    @Override
    public void setHotContactList(HotWordType type, List<HotContact> contact_list) {
        if (contact_list == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        try {
            HotWordModel hotWordModel = new HotWordModel();
            hotWordModel.contactList = contact_list;
            setHotWords(type, GsonUtils.toJson(hotWordModel));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Music form of setHotContactList with the same checks and serialization.
     */
    @Override
    public void setHotMusicList(HotWordType type, List<HotMusic> music_list) {
        if (music_list == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        try {
            HotWordModel hotWordModel = new HotWordModel();
            hotWordModel.music_list =music_list;
            setHotWords(type, GsonUtils.toJson(hotWordModel));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Same as the other hot lists, filling wechat_list of the model.
     */
    @Override
    public void setHotWechatList(HotWordType type, List<HotWechat> wechat_list) {
        if (wechat_list == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        try {
            HotWordModel hotWordModel = new HotWordModel();
            hotWordModel.wechat_list = wechat_list;
            setHotWords(type, GsonUtils.toJson(hotWordModel));
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Assigned on the handler thread; connect or disconnect callbacks running before the posted
     * assignment still see the previous listener.
     */
    @Override
    public void setIntraSpeechConnListener(final ISpeechClient.IIntraSpeechConnListener listener) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                mIntraSpeechConnListener = listener;
            }
        });
    }

    /**
     * Plain setter: unlike onIntraClientConnect it starts no listener, replays nothing and does
     * not notify the connection listener.
     */
    public void setIntraSpeechService(IntraSpeechProxy service) {
        mIntraSpeechService = service;
    }

    /**
     * A null or empty set is refused before the version check, and a version code of 0 is refused
     * as well.
     */
    @Override
    public void setMiniProgramList(Set<String> miniProgramSet) {
        if (miniProgramSet == null || miniProgramSet.size() < 1) {
            LogUtils.e(TAG, "miniProgramSet is empty");
            return;
        }
        if (mVFVersionCode < 300) {
            LogUtils.e(TAG, "setMiniProgramList not support in mVFVersionCode " + mVFVersionCode);
            return;
        }
        if (mSpeechService != null) {
            final String temp = GsonUtils.toJson(miniProgramSet);
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setMiniProgramList(mAppId, temp);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setMiniProgramList err mSpeechService == null");
        }
    }

    /**
     * Same pattern as setAppName; each posted sync reads mPkgName when it runs.
     */
    @Override
    public void setPkgName(String pkgName) {
        mPkgName = pkgName;
        if (mSpeechService != null) {
            syncPackageName(mSpeechService);
        }
        if (mIntraSpeechService != null) {
            syncPackageName(mIntraSpeechService);
        }
    }

    /**
     * Synchronous; a RemoteException reaches the caller, and the call does nothing when
     * disconnected.
     */
    @Override
    public void setRecordOnly(boolean isOnly) throws RemoteException {
        if (mSpeechService != null) {
            mSpeechService.setRecordOnly(isOnly);
        }
    }

    /**
     * Serialized at call time and sent through setSemanticContextNew; nothing is stored for a
     * reconnect.
     */
    @Override
    public void setSemanticContext(SemanticContext semanticContext) {
        LogUtils.d(TAG, "setSemanticContext");
        if (mSpeechService == null) {
            LogUtils.d(TAG, "mSpeechService == null, not connect");
            return;
        }
        final String contextJsonStr = GsonUtils.toJson(semanticContext);
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSpeechService != null) {
                        mSpeechService.setSemanticContextNew(mAppId, contextJsonStr);
                    }
                } catch (RemoteException e) {
                    LogUtils.e(TAG, "setSemanticContext fail");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers on both back ends; the intra proxy needs the intra-specific listener type, see the
     * private overload.
     */
    @Override
    public void setSpeechActiveListener(final ISpeechActiveListener speechActiveListener) {
        if (speechActiveListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        IntraSpeechProxy intraSpeechService = mIntraSpeechService;
        if (mSpeechService != null) {
            setSpeechActiveListener(mSpeechService, speechActiveListener);
        }
        if (intraSpeechService != null) {
            setSpeechActiveListener(intraSpeechService, speechActiveListener);
        }
    }

    /**
     * Plain setter without the listener start and replay done by onClientConnect.
     */
    public void setSpeechService(ISpeechService service) {
        mSpeechService = service;
    }

    /**
     * A known version code below 102 skips the update; the service field is read once into a local
     * inside the runnable.
     */
    @Override
    public void setSpeechState(final int state, final int moduleMode) {
        LogUtils.d(TAG, "clientSDK setSpeechState: " +mSpeechService+ "  eventType: " + state +"  eventCode: "+ moduleMode);
        if (mVFVersionCode > 0 && mVFVersionCode < 102) {
            LogUtils.e(TAG, "setSpeechState is supported at VERSION_CODE_102, but VFramework version code is " + mVFVersionCode);
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ISpeechService speechService = mSpeechService;
                        if (speechService != null) {
                            speechService.setSpeechState(state, moduleMode);
                        }
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    }
                }
            });

        }
    }

    /**
     * On the handler thread: load the state if needed, OR in the bits (mState 2 with state 1 gives
     * 3), copy the matching mini-program entry, then schedule the sync.
     */
    @Override
    public void setState(final long state, final String extraMsg) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                getClientState();
                mState = mState | state;
                if (extraMsg != null) {
                    LogUtils.d(TAG, "setState extraMsg :" + extraMsg);
                    try {
                        // extraMsg must be a JSON object; anything else makes the cast or the
                        // parse fail, which is logged, and the bits are still set and synced.
                        JsonObject extraJsonObject = (JsonObject) new JsonParser().parse(extraMsg);
                        if (state == 1L) {
                            mExtraStateJsonObject.add("frontMiniApp", extraJsonObject.get("frontMiniApp"));
                        }
                        if (state == 2L) {
                            mExtraStateJsonObject.add("playingMiniApp", extraJsonObject.get("playingMiniApp"));
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setState extraMsg exception", e);
                    }
                }
                // The 600 ms delay is used only for exactly state 1 with no intra service
                // connected; any later sync request within that time replaces this one.
                if (mIntraSpeechService == null && state == 1L) {
                    syncClientState(DELAY_MILLIS);
                } else {
                    syncClientState(0);
                }
            }
        });
    }

    /**
     * No app id is sent with this call; an empty functionId or a version code below 300, 0
     * included, refuses it.
     */
    @Override
    public void setTryBeforeWakeup(final String functionId, final String param) {
        if (TextUtils.isEmpty(functionId)) {
            LogUtils.e(TAG, "setTryBeforeWakeup err functionId is empty");
            return;
        }
        if (mVFVersionCode < 300) {
            LogUtils.e(TAG, "setTryBeforeWakeup not support in mVFVersionCode " + mVFVersionCode);
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setTryBeforeWakeup(functionId, param);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setTryBeforeWakeup err mSpeechService == null");
        }
    }

    /**
     * The set is serialized when the runnable runs; it is not stored.
     */
    @Override
    public void setTryHint(final Set<String> hintSet) {
        if (hintSet == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hintSet cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setTryHint(mAppId, GsonUtils.toJson(hintSet));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setTryHint err mSpeechService == null");
        }
    }

    /**
     * Replaces the whole list with the given beans, with no removal of duplicate ids; viewBeans
     * must be non-null.
     */
    @Override
    public void setUiViewBeans(List<UiViewInfo> viewBeans) {
        synchronized (mUiContextLock) {
            mUiContextInfo.mUiViews.clear();
            mUiContextInfo.mUiViews.addAll(viewBeans);
        }
    }

    /**
     * Every version check reads this field when it runs, so calls made before it is set see 0.
     */
    public void setVFVersionCode(int mVFVersionCode) {
        LogUtils.e(TAG, "setVFVersionCode = " + mVFVersionCode);
        this.mVFVersionCode = mVFVersionCode;
    }

    /**
     * Same two-target pattern as setSpeechActiveListener; only IIntraSpeechService targets act.
     */
    @Override
    public void setVisionBubbleStatusListener(final IVisionBubbleStatusListener visionBubbleStatusListener) {
        if (visionBubbleStatusListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        LogUtils.d(TAG, "setVisionBubbleStatusListener listener = " + visionBubbleStatusListener);
        IntraSpeechProxy intraSpeechService = mIntraSpeechService;
        if (mSpeechService != null) {
            setVisionBubbleStatusListener(mSpeechService, visionBubbleStatusListener);
        }
        if (intraSpeechService != null) {
            setVisionBubbleStatusListener(intraSpeechService, visionBubbleStatusListener);
        }
    }

    /**
     * A null or empty list goes to the exception manager before the taskId is checked.
     */
    @Override
    public void setVrHints(final long taskId, final List<String> hints) {
        LogUtils.d(TAG, "setVrHints taskId = " + taskId);
        if (hints == null || hints.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hints cannot be null"));
            return;
        }
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setVrHints(mAppId, taskId, GsonUtils.toJson(hints));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setVrHints err mSpeechService == null");
        }
    }

    /**
     * Forwards with dimming off.
     */
    @Override
    public void setVrSpriteModalState(long taskId, boolean modalEnabled) throws ClientNotInitException {
        setVrSpriteModalState(taskId, modalEnabled, false);
    }

    /**
     * Posted state change for the given task; a zero taskId goes to the exception manager.
     */
    @Override
    public void setVrSpriteState(final long taskId, final int state) {
        LogUtils.d(TAG, "setVrSpriteState taskId = " + taskId + " state = " + state);
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setVrSpriteState(mAppId, taskId, state);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setVrSpriteState err mSpeechService == null");
        }
    }

    /**
     * Null arguments are only logged and still passed on. The old method without an app id is used
     * only for the bound service below 312; the intra proxy, or a code of 312 or more, uses
     * startAudioRecordInner with the app id.
     */
    @Override
    @Deprecated
    public String startAudioRecord(RecordParam recordParam, RecordCallback recordCallback) {
        if (recordParam == null) {
            LogUtils.e(TAG, "err recordParam == null");
        }
        if (recordCallback == null) {
            LogUtils.e(TAG, "err recordCallback==null");
        }

        ISpeechService service = getSpeechRecordService();
        if (service != null) {
            try {
                if (service == mSpeechService && mVFVersionCode < 312) {
                    return service.startAudioRecord(recordParam, recordCallback);
                } else {
                    return service.startAudioRecordInner(mAppId, recordParam, recordCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
        return null;
    }

    /**
     * Below 312 the sync parameters are copied field by field into a RecordParam and the async
     * path's task id is wrapped: a non-empty id gives ret 0 "success", an empty or null one gives
     * ret -3 "fail" with an empty id.
     */
    @Override
    public StartRecordResult startAudioRecordSync(RecordSyncParam recordParam, RecordCallback recordCallback) {
        if (recordParam == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("recordParam cannot be null"));
            return null;
        }
        if (recordCallback == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("recordCallback cannot be null"));
            return null;
        }
        int speechVerCode = getVFVersionCode();
        if (speechVerCode < 312) {
            LogUtils.d(TAG,  "startAudioRecordSync compatible "  +" speechVerCode = " + speechVerCode);
            RecordParam recordParams = new RecordParam.Builder()
                    .setPCMPath(recordParam.getPcmPath())
                    .setCompleteCmd(recordParam.getCompleteCmd())
                    .setCancelCmd(recordParam.getCancelCmd())
                    .setAllowRecordInterrupted(recordParam.getAllowRecordInterrupted())
                    .setSilenceTimeout(recordParam.getSilenceTimeout())
                    .setVadEndTimeout(recordParam.getVadEndTimeout())
                    .build();
            String taskId = startAudioRecord(recordParams, recordCallback);
            StartRecordResult.Builder recordResult = new StartRecordResult.Builder();
            if (!TextUtils.isEmpty(taskId)) {
                recordResult.setTaskId(taskId).setMsg("success").setRet(0);
            } else {
                recordResult.setTaskId("").setMsg("fail").setRet(-3);
            }
            return recordResult.build();
        } else {
            // At 312 or more the service returns the result directly, and null means no service or
            // a failed call.
            ISpeechService service = getSpeechRecordService();
            if (service != null) {
                try {
                    return service.startAudioRecordSync(mAppId, recordParam, recordCallback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.e(TAG, "err mSpeechService == null");
            }
            return null;
        }
    }

    /**
     * Posted, and like startWaitVoiceInput it requires the foreground bit because background is
     * false.
     */
    @Override
    public void startSRWithContext(final long taskId, final SRContextParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitVoiceInputInner(taskId, false, params);
            }
        });
    }

    /**
     * Runs on the calling thread, not posted, and has no foreground check. If a session is active
     * it is stopped first, and the new one starts inside the stop callback.
     */
    @Override
    public void startSTT(final long taskId, final STTParams params) throws RemoteException {
        LogUtils.d(TAG, "startSTT taskId = " + taskId);
        if (params == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params cannot be null"));
            return;
        }
        if (params.sttListener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("params.sttListener cannot be null"));
            return;
        }
        if (mSpeechService == null) {
            IStartResultCallback callback = params.startCallback;
            if (callback != null) {
                callback.onStartFailed(100, "clientSDK not init yet !!!");
            }
            return;
        }
        if (mDynamicContainer.isStart()) {
            stopSTT(new OnStopCallback() {
                @Override
                public void onStop() {
                    try {
                        startSTTReal(taskId, params);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            startSTTReal(taskId, params);
        }
    }

    /**
     * Foreground start of smart input; the checks and the start run later on the handler thread.
     */
    @Override
    public void startWaitSmartInput(final long taskId, final SmartParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitSmartInputInner(taskId, false, params);
            }
        });
    }

    /**
     * Same as startWaitSmartInput but without the foreground requirement.
     */
    @Override
    public void startWaitSmartInputInBack(final long taskId, final SmartParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitSmartInputInner(taskId, true, params);
            }
        });
    }

    /**
     * Foreground start of voice input; the checks and the start run later on the handler thread.
     */
    @Override
    public void startWaitVoiceInput(final long taskId, final VoiceParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitVoiceInputInner(taskId, false, params);
            }
        });
    }

    /**
     * Same as startWaitVoiceInput but without the foreground requirement.
     */
    @Override
    public void startWaitVoiceInputInBack(final long taskId, final VoiceParams params) {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                startWaitVoiceInputInner(taskId, true, params);
            }
        });
    }

    /**
     * Posted; only the bound service is told.
     */
    @Override
    public void stopAllAudio() {
        LogUtils.d(TAG, "stopAllAudio");
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAllAudio();
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "stopAllAudio err mSpeechService == null");
        }
    }

    /**
     * Posted; only the bound service is told.
     */
    @Override
    public void stopAllTTS() {
        LogUtils.d(TAG, "stopAllTTS");
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAllTTS();
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "stopAllTTS err mSpeechService == null");
        }
    }

    /**
     * The id is the one returned by playAudio.
     */
    @Override
    public void stopAudio(final int id) {
        LogUtils.d(TAG, "stopAudio id = " + id);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopAudio(id);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "stopAudio err mSpeechService == null");
        }
    }

    /**
     * Like cancelAudioRecord, the service is captured at call time.
     */
    @Override
    public void stopAudioRecord(final String taskId) {
        final ISpeechService speechService = getSpeechRecordService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.stopAudioRecord(taskId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "err mSpeechService == null");
        }
    }

    /**
     * Synchronous stop request. The local session state is cleared only when the service calls
     * back, and when disconnected it is cleared at once and the callback runs on this thread.
     */
    @Override
    public void stopSTT(final OnStopCallback callback) throws RemoteException {
        LogUtils.d(TAG, "stopSTT");
        if (callback == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("callback cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mSpeechService.stopSTT(mAppId, new OnStopCallback() {
                @Override
                public void onStop() {
                    mDynamicContainer.setStart(false);
                    mDynamicContainer.setSTTListener(null);
                    callback.onStop();
                }
            });
        } else {
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSTTListener(null);
            callback.onStop();
            LogUtils.e(TAG, "stopSTT err mSpeechService == null");
        }
    }

    @Override
    public void stopTTS(final int id) {
        LogUtils.d(TAG, "stopTTS id = " + id);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopTTS(id);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "stopTTS err mSpeechService == null");
        }
    }

    /**
     * Posted stop; the session state and listeners are reset inside the service's stop callback,
     * just before the caller's callback, so a start waiting on it sees a clean container.
     */
    @Override
    public void stopWaitSmartInput(final OnStopCallback callback) {
        LogUtils.d(TAG, "stopWaitSmartInput");
        if (callback == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("callback cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopTRV(mAppId, new OnStopCallback() {
                                @Override
                                public void onStop() {
                                    mDynamicContainer.setStart(false);
                                    mDynamicContainer.clearTrvSceneWords();
                                    mDynamicContainer.setSTrvCallback(null);
                                    mDynamicContainer.setSemanticFilter(null);
                                    mDynamicContainer.setRejectSemanticCallback(null);
                                    callback.onStop();
                                }
                            });
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            mDynamicContainer.setStart(false);
            mDynamicContainer.clearTrvSceneWords();
            mDynamicContainer.setSTrvCallback(null);
            mDynamicContainer.setSemanticFilter(null);
            callback.onStop();
            LogUtils.e(TAG, "stopWaitSmartInput err mSpeechService == null");
        }
    }

    /**
     * SR counterpart of stopWaitSmartInput, with the same reset-then-callback order.
     */
    @Override
    public void stopWaitVoiceInput(final OnStopCallback callback) {
        LogUtils.d(TAG, "stopWaitVoiceInput");
        if (callback == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("callback cannot be null"));
            return;
        }
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.stopSR(mAppId, new OnStopCallback() {
                                @Override
                                public void onStop() {
                                    mDynamicContainer.setStart(false);
                                    mDynamicContainer.setSSRCallback(null);
                                    mDynamicContainer.setSemanticFilter(null);
                                    mDynamicContainer.setRejectSemanticCallback(null);
                                    callback.onStop();
                                }
                            });
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            mDynamicContainer.setStart(false);
            mDynamicContainer.setSSRCallback(null);
            mDynamicContainer.setSemanticFilter(null);
            mDynamicContainer.setRejectSemanticCallback(null);
            callback.onStop();
            LogUtils.e(TAG, "stopWaitVoiceInput err mSpeechService == null");
        }
    }

    /**
     * Removed locally in every case; the service is told through unregisterSubSceneWakeup.
     */
    @Override
    public void unRegisterHighPriorityScene(final String sceneId) {
        if (TextUtils.isEmpty(sceneId)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        mSceneContainer.unRegisterHighPriorityScene(sceneId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSubSceneWakeup(mAppId, sceneId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posted; nothing happens if the bound service is gone when it runs.
     */
    @Override
    public void unregistSpeechStateCallback(final SpeechStateCallback callback) throws RemoteException {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                ISpeechService speechService = mSpeechService;
                if (speechService != null) {
                    try {
                        speechService.unregistSpeechStateCallback(callback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clears the local sub scenes first, so a replay that runs later sends none.
     */
    @Override
    public void unregisterAllSubWakeupScene() {
        mSceneContainer.unregisterAllSubWakeupScene();
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterAllSubWakeupScene(mAppId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Enum form of unregisterAppDomain, using the constant's name.
     */
    @Override
    public void unregisterAppDomain(DomainType domainType) {
        if (domainType == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        unregisterAppDomain(domainType.name());
    }

    /**
     * Removed locally before the remote call, so a reconnect does not bring the skill back.
     */
    @Override
    public void unregisterAppSkill(final String skillId) {
        if (TextUtils.isEmpty(skillId)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillId cannot be empty"));
            return;
        }
        mDomainContainer.unregisterAppSkill(skillId);
        if (mSpeechService != null){
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppSkill(mAppId, skillId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Removed locally first, so the app wakeup replay no longer contains the event.
     */
    @Override
    public void unregisterAppWakeupEvent(final String eventId) {
        if (TextUtils.isEmpty(eventId)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSceneContainer.unregisterAppWakeupEvent(eventId);
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppWakeupEvent(mAppId, eventId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posted only when the bound service is connected at call time.
     */
    @Override
    public void unregisterCarStatusListener() {
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterCarEventListener(mAppId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "unRegisterCarStatusListener err mSpeechService == null");
        }
    }

    /**
     * Forwarded only when the container reports the event was registered in that scene.
     */
    @Override
    public void unregisterSceneWakeupEvent(final String sceneId, final String eventId) {
        if (eventId == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        if (sceneId == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        boolean isRegistered = mSceneContainer.unregisterSceneWakeupEvent(sceneId, eventId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isRegistered) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeupEvent(mAppId, sceneId, eventId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Local removal first, then a posted remote removal on the preferred service.
     */
    @Override
    public void unregisterSubWakeupScene(final String sceneId) {
        if (TextUtils.isEmpty(sceneId)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        mSceneContainer.unregisterSubWakeupScene(sceneId);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSubSceneWakeup(mAppId, sceneId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * After the local removal the whole remaining system domain set is serialized and sent, at 302
     * or more, or written through the debounced provider path below that.
     */
    @Override
    public void unregisterSystemSkill(final String skillId) {
        LogUtils.d(TAG, "unregisterSystemSkill, skillId = " + skillId + " VFVersionCode = " + getVFVersionCode());
        if (TextUtils.isEmpty(skillId)) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillId cannot be empty"));
            return;
        }
        mDomainContainer.unregisterSystemSkill(skillId);
        final String domainStr = GsonUtils.toJson(mDomainContainer.getSystemDomainSet());
        if (mSpeechService != null) {
            if (getVFVersionCode() >= 302) {
                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeechService != null) {
                            try {
                                mSpeechService.registerSystemDomainSet(mAppId, domainStr);
                            } catch (RemoteException e) {
                                LogUtils.e(TAG, "RemoteException ", e);
                            } catch (NullPointerException e) {
                                LogUtils.e(TAG, "NullPointerException ", e);
                            }
                        }
                    }
                });
            } else {
                registerSystemDomain();
            }
        }
    }

    /**
     * Removes the event locally and then pushes the whole remaining system wakeup scene.
     */
    @Override
    public void unregisterSystemWakeUpEvent(String eventId) {
        if (TextUtils.isEmpty(eventId)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventId cannot be null"));
            return;
        }
        mSceneContainer.unregisterSysWakeupEvent(eventId);
        registerSystemWakeupSceneToSpeechService(mSceneContainer.getSystemWakeup());
    }

    /**
     * Clears the single stored scene wakeup, and the remote call carries only the app id.
     */
    @Override
    public void unregisterWakeupScene(String sceneId) {
        mSceneContainer.unregisterWakeupScene();
        final ISpeechService speechService = getSpeechService();
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeup(mAppId);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Updates only the local UI context; updateUiViewInfo is what sends it.
     */
    @Override
    public void updateUiPageInfo(String appId, String pagePath) {
        LogUtils.d(TAG, "updateUiPageInfo appId : " + appId + ", pagePath : " + pagePath);
        synchronized (mUiContextLock) {
            this.mUiContextInfo.mAppId = appId;
            this.mUiContextInfo.mPagePath = pagePath;
        }
    }

    /**
     * Serializes under the lock so the page info and the view list are sent as one consistent
     * snapshot; only the intra proxy receives it.
     */
    @Override
    public void updateUiViewInfo() {
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                IntraSpeechProxy weCarService = mIntraSpeechService;
                if (weCarService != null) {
                    try {
                        String uiViewJson;
                        synchronized (mUiContextLock) {
                            uiViewJson = GsonUtils.toJson(mUiContextInfo);
                        }
                        LogUtils.d(TAG, "updateUiViewInfo uiViewJson : " + uiViewJson);
                        weCarService.updateUiViewBeansInfo(mAppId, uiViewJson);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "updateUiViewInfo, with exception: ", e);
                    }
                } else {
                    LogUtils.e(TAG, "err mSpeechService == null");
                }
            }
        });
    }

    /**
     * Synchronous round trip as JSON; any Throwable is logged and null returned, so the declared
     * RemoteException does not reach the caller from the call itself.
     */
    @Override
    public SegmentResult wordSegment(SegmentText segment) throws RemoteException {
        if (segment == null){
            return null;
        }
        if (mSpeechService != null) {
            try {
                return GsonUtils.fromJson(mSpeechService.wordSegment(GsonUtils.toJson(segment)), SegmentResult.class);
            } catch (Throwable throwable) {
                LogUtils.e(TAG, "wordSegment err", throwable);
            }
        } else {
            LogUtils.e(TAG, "wordSegment err mSpeechService == null");
        }
        return null;
    }

    /**
     * Checks the listener, the taskId and the dim rule, then makes a synchronous call whose
     * RemoteException reaches the caller.
     */
    @Override
    public void holdVrSprite(final long taskId, boolean modalEnabled, boolean dimEnabled,
                             final VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException {
        LogUtils.d(TAG, "holdVrSprite taskId = " + taskId);
        if (listener == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("listener cannot be null"));
            return;
        }
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (!modalEnabled && dimEnabled) {
            dimEnabled = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException("ClientNotInit , mSpeechService == null"));
            return;
        }
        mSpeechService.holdVrSprite(mAppId, taskId, modalEnabled, dimEnabled, listener);
    }

    /**
     * Same as setState with no extra message, so no mini-program entry changes.
     */
    @Override
    public void setState(long state) {
        setState(state, null);
    }

    /**
     * finalDimEnabled exists because dimEnabled may be reassigned above, and the anonymous
     * runnable can only capture an effectively final local.
     */
    @Override
    public void setVrSpriteModalState(final long taskId, final boolean modalEnabled, boolean dimEnabled) throws ClientNotInitException {
        LogUtils.d(TAG, "setVrSpriteModelState taskId = " + taskId + ", modalEnabled = " + modalEnabled);
        if (taskId == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("taskId is invalid"));
            return;
        }
        if (!modalEnabled && dimEnabled) {
            dimEnabled = false;
            LogUtils.w(TAG, "set dimBehind to false when modal is set to false");
        }
        final boolean finalDimEnabled = dimEnabled;
        if (mSpeechService == null) {
            ExceptionCtrlManager.getInstance().throwException(new ClientNotInitException("ClientNotInit , mSpeechService == null"));
            return;
        }
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeechService != null) {
                    try {
                        mSpeechService.setVrSpriteModalState(mAppId, taskId, modalEnabled, finalDimEnabled);
                    } catch (RemoteException e) {
                        LogUtils.e(TAG, "RemoteException ", e);
                    } catch (NullPointerException e) {
                        LogUtils.e(TAG, "NullPointerException ", e);
                    }
                }
            }
        });
    }

    /**
     * Logs the play mode and passes it on for the speech-state update.
     */
    @Override
    public int playTTS(final String ttsContent, final long taskId, int playMode, IPlayStateCallback callback) {
        LogUtils.d(TAG, "playTTS taskId = " + taskId + " tips = " + ttsContent + " ttsType = " + playMode);
        return playTtsInner(ttsContent, taskId, playMode, callback);
    }

    /**
     * List form of registerAtomicFunc; it also needs the intra service and an atomic invoker when
     * the runnable runs, and nothing is kept for a later connect.
     */
    @Override
    public void registerAtomicFunc(@NonNull final String module, final String moduleVersion,
                                   @NonNull final List<String> atomicAbilityApis, final IAtomicClient.AbilityInvokeListener listener) {
        LogUtils.d(TAG, "registerAtomicFunc, module:" + module + ", version:" + moduleVersion + ", AppVersion:" + getAppVersion());
        mHandlerBinder.post(new Runnable() {
            @Override
            public void run() {
                IAtomicInvokeCallback atomicInvoker = SpeechClientMgr.getInstance().getAtomicInvoker();
                if (null != mIntraSpeechService && null != atomicInvoker) {
                    atomicInvoker.registerAtomicFunc(mIntraSpeechService.getRealService(), mAppId, module, moduleVersion, atomicAbilityApis, listener);
                }
            }
        });
    }

    /**
     * Removed locally by type string, then a posted remote removal if connected at call time.
     */
    @Override
    public void unregisterAppDomain(final String type) {
        if (TextUtils.isEmpty(type)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be empty"));
            return;
        }
        mDomainContainer.unregisterAppDomain(type);
        if (mSpeechService != null){
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.unregisterAppDomain(mAppId, type);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }
    /**
     * Same as the two-argument setHotWords, but the service reports the outcome through
     * iHotWordsCallback; when disconnected the callback is never called.
     */
    private void setHotWords(final HotWordType type, final String modelStr, final IHotWordsCallback iHotWordsCallback) {
        LogUtils.d(TAG, "setHotWords type = " + type.ordinal());
        if (mSpeechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.setHotWordWithCallBack(mAppId, type.ordinal(), modelStr, iHotWordsCallback);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setHotWords err mSpeechService == null");
        }
    }
    /**
     * Stored in the DomainContainer before the send, so it is replayed on connect. The skill's id
     * is returned even when nothing was sent.
     */
    @Override
    public String registerAppSkill(final String domainType, final Skill skill) throws IllegalDomainException, IllegalSkillException {
        if (TextUtils.isEmpty(domainType)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException("domainType cannot be empty"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillType cannot be null"));
            return "";
        }

        // Stored before sending, so a disconnected registration is still replayed on connect.
        mDomainContainer.registerAppSkill(domainType, skill);

        if (mSpeechService != null){
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (mSpeechService != null) {
                        try {
                            mSpeechService.registerAppSkill(mAppId, domainType, GsonUtils.toJson(skill));
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }

        return skill.getSkillId();
    }

    /**
     * The full system domain set is serialized after this skill is added, so the service always
     * receives the complete set and not just the new skill.
     */
    @Override
    public String registerSystemSkill(final String domainType, final Skill skill) throws IllegalDomainException, IllegalSkillException {
        if (TextUtils.isEmpty(domainType)){
            ExceptionCtrlManager.getInstance().throwException(new IllegalDomainException("domainType cannot be empty"));
            return "";
        }
        if (skill == null || TextUtils.isEmpty(skill.getSkillType())){
            ExceptionCtrlManager.getInstance().throwException(new IllegalSkillException("skillType cannot be null"));
            return "";
        }
        LogUtils.d(TAG, "registerSystemSkill, skillId = " + skill.getSkillId() + " VFVersionCode = " + getVFVersionCode());
        mDomainContainer.registerSystemSkill(domainType, skill);

        final String domainStr = GsonUtils.toJson(mDomainContainer.getSystemDomainSet());
        if (mSpeechService != null) {
            if (getVFVersionCode() >= 302) {
                mHandlerBinder.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSpeechService != null) {
                            try {
                                mSpeechService.registerSystemDomainSet(mAppId, domainStr);
                            } catch (RemoteException e) {
                                LogUtils.e(TAG, "RemoteException ", e);
                            } catch (NullPointerException e) {
                                LogUtils.e(TAG, "NullPointerException ", e);
                            }
                        }
                    }
                });
            } else {
                registerSystemDomain();
            }
        }

        return skill.getSkillId();
    }
    /**
     * The intra proxy requires the intra-specific ISpeechActiveListener type; a listener of
     * another type fails the cast, which the generic catch logs.
     */
    private void setSpeechActiveListener(final ISpeechService speechService, final ISpeechActiveListener l) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            if (speechService instanceof IntraSpeechProxy) {
                                ((IntraSpeechProxy) speechService).setSpeechActiveListener((com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener) l);
                            } else {
                                speechService.setSpeechActiveListener(l);
                            }
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "setSpeechActiveListener, with exception: ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setSpeechActiveListener err mSpeechService == null");
        }
    }

    /**
     * Mirror of setSpeechActiveListener; a ClassCastException from the intra cast is caught and
     * logged.
     */
    public void removeSpeechActiveListener(final ISpeechService speechService, final ISpeechActiveListener l) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            if (speechService instanceof IntraSpeechProxy) {
                                ((IntraSpeechProxy) speechService).removeSpeechActiveListener((com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener) l);
                            } else {
                                speechService.removeSpeechActiveListener(l);
                            }
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        } catch (ClassCastException e) {
                            LogUtils.e(TAG, "removeSpeechActiveListener, with exception: ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "removeSpeechActiveListener err mSpeechService == null");
        }
    }

    /**
     * Targets that do not implement IIntraSpeechService are skipped without a log.
     */
    public void removeVisionBubbleStatusListener(final ISpeechService speechService, final IVisionBubbleStatusListener l) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService instanceof IIntraSpeechService) {
                        try {
                            ((IIntraSpeechService) speechService).removeVisionBubbleStatusListener(l);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "removeVisionBubbleStatusListener with exception ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "removeVisionBubbleStatusListener err mSpeechService == null");
        }
    }

    /**
     * Sends the ids as one JSON array, only when the container reports they were removed from that
     * scene.
     */
    @Override
    public void unregisterSceneWakeupEvent(final String sceneId, final Set<String> eventIds) {
        if (eventIds == null || eventIds.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("eventIdSet cannot be empty"));
            return;
        }
        if (sceneId == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        final String eventIdsStr = GsonUtils.toJson(eventIds);
        boolean isUnRegistered = mSceneContainer.unregisterSceneWakeupEvent(sceneId, eventIds);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isUnRegistered) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.unregisterSceneWakeupEventSet(mAppId, sceneId, eventIdsStr);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Like removeVisionBubbleStatusListener, only IIntraSpeechService targets act.
     */
    private void setVisionBubbleStatusListener(final ISpeechService speechService, final IVisionBubbleStatusListener l) {
        if (speechService != null) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService instanceof IIntraSpeechService) {
                        try {
                            LogUtils.d(TAG, "setVisionBubbleStatusListener speechService = " + speechService);
                            ((IIntraSpeechService) speechService).setVisionBubbleStatusListener(l);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "setVisionBubbleStatusListener with exception: ", e);
                        }
                    }
                }
            });
        } else {
            LogUtils.e(TAG, "setVisionBubbleStatusListener err mSpeechService == null");
        }
    }
    /**
     * Contact-list form that reports the outcome through iHotWordsCallback.
     */
    @Override
    public void setHotContactList(HotWordType type, List<HotContact> contact_list, IHotWordsCallback iHotWordsCallback) {
        if (contact_list == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("hintSet cannot be null"));
            return;
        }
        if (type == null) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("type cannot be null"));
            return;
        }
        try {
            HotWordModel hotWordModel = new HotWordModel();
            hotWordModel.contactList = contact_list;
            setHotWords(type, GsonUtils.toJson(hotWordModel), iHotWordsCallback);
        } catch (ConcurrentModificationException e) {
            LogUtils.e(TAG, "ConcurrentModificationException ", e);
        }
    }

    /**
     * Sends the whole set as one JSON array, only when the container accepted it; nothing is
     * returned.
     */
    @Override
    public void registerSceneWakeupEvent(final String sceneId, final Set<WakeUpEvent> wakeUpEventSet) throws IllegalArgumentException {
        if (wakeUpEventSet == null || wakeUpEventSet.size() == 0) {
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("wakeUpEventSet cannot be empty"));
            return;
        }
        if (sceneId == null){
            ExceptionCtrlManager.getInstance().throwException(new IllegalArgumentException("sceneId cannot be null"));
            return;
        }
        final String temp = GsonUtils.toJson(wakeUpEventSet);
        boolean isSuccess = mSceneContainer.registerSceneWakeupEvent(sceneId, wakeUpEventSet);
        final ISpeechService speechService = getSpeechService();
        if (speechService != null && isSuccess) {
            mHandlerBinder.post(new Runnable() {
                @Override
                public void run() {
                    if (speechService != null) {
                        try {
                            speechService.registerSceneWakeupEventSet(mAppId, sceneId, temp);
                        } catch (RemoteException e) {
                            LogUtils.e(TAG, "RemoteException ", e);
                        } catch (NullPointerException e) {
                            LogUtils.e(TAG, "NullPointerException ", e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets no fields, so an instance made through it has no handler, containers or app id.
     */
    private SpeechClient() {

    }

    /**
     * Debounce: a pending sync is removed before the new one is posted, so setState followed by
     * clearState within 600 ms causes one sync with the final mask.
     */
    private void syncClientState(long delay) {
        mHandlerBinder.removeCallbacks(syncState);
        mHandlerBinder.postDelayed(syncState, delay);
    }

    /**
     * A single shared instance, which removeCallbacks needs in order to find the pending sync.
     */
    private Runnable syncState = new Runnable() {
        @Override
        public void run() {
            syncClientState();
        }
    };

    /**
     * Chosen by the static type STTParams in startSTTReal. STT sessions always run without UI and
     * request the VUI policy, and hints, tips and TTS are not copied.
     */
    private SessionParams getSessionParams(long taskId, STTParams params){
        SessionParams sessionParams = new SessionParams();
        sessionParams.mAppId = mAppId;
        sessionParams.mTaskId = taskId;
        sessionParams.mPlaySound = params.playSound;
        sessionParams.mSpeechSilTimeout = params.speechSilTimeout;
        sessionParams.mSpeechTimeout = params.speechTimeout;
        sessionParams.mVadEndSilTime = params.vadEndSilTimeout;

        sessionParams.mDisplayUI = false;
        sessionParams.mRequestVuiPolicy = true;
        return sessionParams;
    }
}
