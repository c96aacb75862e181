/*
 * Wraps a single speech client behind one process-wide agent so the rest of the app can register
 * voice skills, wake-up words and scenes, run voice input sessions, play speech output and hold or
 * release the session and the voice sprite. init must run first: it creates the client and the
 * skill and wake-up managers, registers system skills and system wake-up events at once, and
 * defers app domains and app wake-up events until the client reports it is ready. A shared session
 * id, srTaskId, ties the no-argument hold, release and play helpers together, and each of them is
 * cleared back to zero when the session ends or is interrupted. The current map wake-up scene id
 * and the id of the last speech output started through the client are the other shared state the
 * methods read and replace.
 */
package com.tencent.wecarnavi.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tencent.wecarnavi.agent.agentImpl.SpeechTTSPlayer;
import com.tencent.wecarnavi.agent.constants.AppConfig;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.skill.SkillManager;
import com.tencent.wecarnavi.agent.skill.action.Feedback;
import com.tencent.wecarnavi.agent.skill.base.QueryWord;
import com.tencent.wecarnavi.agent.wakeup.WakeUpEventManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrCallbackManager;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.MultiSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.UnsupportedWordException;
import com.tencent.wecarspeech.clientsdk.impl.SpeechClientMgr;
import com.tencent.wecarspeech.clientsdk.interfaces.IPlayStateCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISTrvCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechActiveListener;
import com.tencent.wecarspeech.clientsdk.interfaces.ISpeechClient;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.OnClientReadyCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.OnStopCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.SessionInterruptListener;
import com.tencent.wecarspeech.clientsdk.interfaces.VrSpriteInterruptedListener;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.SegmentResult;
import com.tencent.wecarspeech.clientsdk.model.SegmentText;
import com.tencent.wecarspeech.clientsdk.model.SessionParams;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.SmartParams;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.VoiceParams;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.utils.IOUtils;
import com.tencent.wecarspeech.utils.LoggerImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * TMapAutoAgent
 * 设计为单例模式
 * 使用java的静态内部类的单例模式
 */
public class TMapAutoAgent {

    /**
     * Holds the Application given to init, so it outlives any activity; null until init runs.
     */
    private Context context;
    /**
     * Created by registerClient in init; every delegating method below dereferences it, so calling
     * them before init throws a NullPointerException.
     */
    private ISpeechClient speechClient;

    /**
     * Each thread sees its own task id, starting at 0 through initialValue, so setTaskId on one
     * thread does not change what getTaskId returns on another.
     */
    private ThreadLocal<Long> taskId;
    /**
     * Kept weak so the agent, which lives as long as the process, does not keep a finished
     * activity in memory.
     */
    private WeakReference<Activity> activityRef;
    private WakeUpEventManager wakeUpEventManager;

    private SkillManager skillManager;
    private SpeechTTSPlayer speechTTSPlayer;

    /**
     * Id of the current speech session used by the no-argument hold, release and play helpers; 0
     * means no session, and the hold and release calls skip that value.
     */
    private long srTaskId;

    /**
     * Set true only inside onClientReady after app domains and wake-up events are registered, and
     * false again on disconnect.
     */
    private boolean isRegistered;
    /**
     * Id of the wake-up scene currently registered for the map; registerSubWakeupScene(String,
     * boolean) needs it to be non-null and non-empty.
     */
    private String mapSceneId;

    private boolean inPoiDetailPageView = false;

    /**
     * Id returned by the last client playTTS call; stopped before each new such call so only one
     * of those outputs plays at a time, and 0 before the first.
     */
    private int mTtsId;

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call, and
     * class loading makes that creation happen once even with several threads.
     */
    private static class InnerHolder {
        private static final TMapAutoAgent Instance = new TMapAutoAgent();
    }

    private TMapAutoAgent() {
        taskId = new ThreadLocal<Long>() {
            @Override
            protected Long initialValue() {
                return 0L;
            }
        };
    }

    public static TMapAutoAgent getInstance() {
        return InnerHolder.Instance;
    }

    public void setActivityWeekRef(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Nullable
    public Activity getActivity() {
        // Returns null both when no activity was set and when the set activity has already been
        // collected.
        return activityRef == null ? null : activityRef.get();
    }

    public Context getContext() {
        return context;
    }

    public void init(Application application) {

        // Stored before any other step so that code run during init can already call getContext.
        context = application;

        AppConfig.syncIsDebug(application);

        SpeechClientMgr.getInstance().setLogger(new LoggerImpl());

        wakeUpEventManager = new WakeUpEventManager();
        skillManager = new SkillManager();

        // The client must exist before the next two registration steps, which call it directly.
        speechClient = SpeechClientMgr.getInstance().registerClient(application, AppConfig.getAppId(), AppConfig.getAppName());

        //注册systemSkill
        registerSystemSkill();

        //注册系统唤醒事件
        registerSystemWakeUpEvent();

        // App domains and app wake-up events are registered here, on ready, rather than right
        // after registerClient; a new ready callback after a disconnect registers them again.
        SpeechClientMgr.getInstance().init(application, new OnClientReadyCallback() {
            @Override
            public void onClientReady() {
                LogUtils2.d("Agent", "onClientReady");
                registerAppDomainAndSkill();
                registerAllAppWakeupEvent();
                isRegistered = true;
            }

            @Override
            public void onInitFailed(int errorCode, String msg) {
                LogUtils2.d("Agent", "onInitFailed");
            }

            @Override
            public void onClientDisconnect() {
                LogUtils2.d("Agent", "onClientDisconnect");
                isRegistered = false;
            }
        });
        // 初始化 query
        QueryWord.parseJson(parseQueryWords(application));

        AsrCallbackManager.getInstance().addCallback(Feedback.getInstance());

        // Created last, so the playTTS overloads that use it do nothing if called while init has
        // not finished.
        speechTTSPlayer = new SpeechTTSPlayer();
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    /**
     * Reads the whole query.json asset; any failure is printed and swallowed, leaving the result
     * empty.
     */
    private String parseQueryWords(Application context) {
        String queryJson = "";
        try {
            queryJson = IOUtils.readAll(context.getAssets().open("query.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryJson;
    }

    /**
     * Each map key is passed with every skill in its list, so a key with three skills makes three
     * registerSystemSkill calls.
     */
    private void registerSystemSkill() {
        for (Iterator<Map.Entry<String, ArrayList<Skill>>> it = skillManager.getSystemSkill().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ArrayList<Skill>> entry = it.next();
            for (Skill skill : entry.getValue()) {
                speechClient.registerSystemSkill(entry.getKey(), skill);
            }
        }
    }

    /**
     * Unregistration needs only each skill's id; the map key is not used.
     */
    private void unregisterSystemSkill() {
        for (Iterator<Map.Entry<String, ArrayList<Skill>>> it = skillManager.getSystemSkill().entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, ArrayList<Skill>> entry = it.next();
            for (Skill skill : entry.getValue()) {
                speechClient.unregisterSystemSkill(skill.getSkillId());
            }
        }
    }

    private void registerAppDomainAndSkill() {
        for (Domain domain : skillManager.getAppDomains()) {
            registerAppDomain(domain);
        }
    }

    /**
     * Domains are removed by their type string, not by the Domain object used to register them.
     */
    private void unregisterAppDomainAndSkill() {
        for (Domain domain : skillManager.getAppDomains()) {
            unregisterAppDomain(domain.getDomainType());
        }
    }

    public void registerAppDomain(Domain domain) {
        speechClient.registerAppDomain(domain);
    }

    public void unregisterAppDomain(String domain) {
        speechClient.unregisterAppDomain(domain);
    }

    private void registerAppSkill(DomainType domainType, Skill skill) {
        speechClient.registerAppSkill(domainType, skill);
    }

    private void unregisterAppSkill(String skillId) {
        speechClient.unregisterAppSkill(skillId);
    }

    /**
     * A word the client rejects only skips that one event; the loop goes on with the rest.
     */
    private void registerSystemWakeUpEvent() {
        for (WakeUpEvent wakeUpEvent : wakeUpEventManager.getSystemWakeUpEvents()) {
            try {
                speechClient.registerSystemWakeUpEvent(wakeUpEvent);
            } catch (UnsupportedWordException e) {
                e.printStackTrace();
            }
        }
    }

    private void unregisterSystemWakeUpEvent(String eventId) {
        speechClient.unregisterSystemWakeUpEvent(eventId);
    }

    private void registerAppWakeupEvent(WakeUpEvent wakeUpEvent) {
        try {
            speechClient.registerAppWakeupEvent(wakeUpEvent);
        } catch (UnsupportedWordException e) {
            e.printStackTrace();
        }
    }

    private void unregisterAppWakeupEvent(String eventId) {
        speechClient.unregisterAppWakeupEvent(eventId);
    }

    private void registerAllAppWakeupEvent() {
        for (WakeUpEvent wakeUpEvent : wakeUpEventManager.getAppWakeUpEvents()) {
            registerAppWakeupEvent(wakeUpEvent);
        }
    }

    /**
     * Null entries are skipped here, unlike in registerAllAppWakeupEvent, which passes every entry
     * on.
     */
    private void unregisterAllAppWakeupEvent() {
        for (WakeUpEvent wakeUpEvent : wakeUpEventManager.getAppWakeUpEvents()) {
            if (wakeUpEvent != null) {
                unregisterAppWakeupEvent(wakeUpEvent.getEventId());
            }
        }
    }

    /**
     * Returns null when the client rejects the scene or throws MultiSceneException, so callers
     * must handle a null id.
     */
    private String registerWakeupScene(WakeUpScene scene) {
        String sceneId = null;
        try {
            sceneId = speechClient.registerWakeupScene(scene);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (MultiSceneException e){
            e.printStackTrace();
        }
        return sceneId;
    }

    /**
     * Clears mapSceneId whatever id is passed, so unregistering any scene through this method also
     * forgets the map scene id.
     */
    public void unregisterWakeupScene(String sceneId) {
        speechClient.unregisterWakeupScene(sceneId);
        mapSceneId = null;
    }

    /**
     * Any previous map scene is removed first, then the new one is registered; if registration
     * fails the field ends up null.
     */
    public String registerMapWakeupScene() {
        if (mapSceneId != null) {
            unregisterWakeupScene(mapSceneId);
        }
        mapSceneId = registerWakeupScene(wakeUpEventManager.generateMapWakeUpSceneEvents());
        return mapSceneId;
    }

    /**
     * Registers an empty scene only when no scene id is held, so an existing map scene is kept and
     * returned as is.
     */
    public String registerNoneMapWakeupScene() {
        if (mapSceneId == null) {
            mapSceneId = registerWakeupScene(new WakeUpScene());
        }
        return mapSceneId;
    }

    public String registerSubWakeupScene(SubWakeupScene subWakeupScene) {
        String sceneId = null;
        try {
            sceneId = speechClient.registerSubWakeupScene(subWakeupScene);
        } catch (IllegalSceneException e) {
            e.printStackTrace();
        }
        return sceneId;
    }

    @Nullable
    public String registerSubWakeupScene(String wakeupWord, boolean needStrv) {
        // Sub-scenes are tied to the current map scene; with no map scene id, or an empty one,
        // nothing is registered and null is returned.
        return mapSceneId != null && !mapSceneId.isEmpty() ? registerSubWakeupScene(wakeUpEventManager.generateSubWakeUpSceneEvents(wakeupWord, mapSceneId, needStrv)) : null;
    }

    public void unregisterSubWakeupScene(String sceneId) {
        if (sceneId != null) {
            speechClient.unregisterSubWakeupScene(sceneId);
        }
    }

    /**
     * Builds the confirm and cancel sub-scene for the given parent scene id, not mapSceneId, and
     * registers it through the same path.
     */
    public String registerConfirmCancelWakeupScene(String sceneId, boolean needStrv, WakeUpEventManager.IAsrCallback asrCallback) {
        return registerSubWakeupScene(wakeUpEventManager.generateConfirmCancelSubWakeUpScene(sceneId, needStrv, asrCallback));
    }

    @Nullable
    public WakeUpEvent generateSingleWakeUpWordEvent(@NonNull String sceneId, @NonNull IWakeupCallback wakeupCallback) {
        // Creates the manager on demand so event generation works even when init has not run yet.
        if (wakeUpEventManager == null) {
            wakeUpEventManager = new WakeUpEventManager();
        }
        return wakeUpEventManager.generateSingleWakeUpWordEvent(sceneId, wakeupCallback);
    }

    @Nullable
    public WakeUpEvent generateWakeUpEvent(@NonNull String sceneId, @NonNull HashSet<String> tries, @NonNull IWakeupCallback wakeupCallback) {
        if (wakeUpEventManager == null) {
            wakeUpEventManager = new WakeUpEventManager();
        }
        return wakeUpEventManager.generateWakeUpEvent(sceneId, tries, wakeupCallback);
    }

    public void startWaitVoiceInput(long taskId, VoiceParams voiceParams) {
        speechClient.startWaitVoiceInput(taskId, voiceParams);
    }

    public void stopWaitVoiceInput(OnStopCallback onStopCallback) {
        speechClient.stopWaitVoiceInput(onStopCallback);
    }

    /**
     * Fills SmartParams with no play callback and with the speech set to play AFTER, then hands it
     * to the SmartParams overload.
     */
    public void startWaitSmartInput(long taskId, String tts, Map<String, Set<String>> sceneId, List<String> hints,
                                    IStartResultCallback startResultCallback, ISTrvCallback istrvCallback) {
        SmartParams smartParams = new SmartParams();
        smartParams.sceneWords = sceneId;
        smartParams.startCallback = startResultCallback;
        smartParams.strvCallback = istrvCallback;
        smartParams.hints = hints;
        smartParams.tts = tts;
        smartParams.ttsSequence = SessionParams.TTSSequence.AFTER;
        startWaitSmartInput(taskId, smartParams);
    }

    /**
     * Same as the overload above, but also passes the play-state callback on to the client.
     */
    public void startWaitSmartInput(long taskId, String tts, Map<String, Set<String>> sceneId, List<String> hints,
                                    IStartResultCallback startResultCallback, ISTrvCallback istrvCallback, IPlayStateCallback playStateCallback) {
        SmartParams smartParams = new SmartParams();
        smartParams.sceneWords = sceneId;
        smartParams.startCallback = startResultCallback;
        smartParams.strvCallback = istrvCallback;
        smartParams.playCallback = playStateCallback;
        smartParams.hints = hints;
        smartParams.tts = tts;
        smartParams.ttsSequence = SessionParams.TTSSequence.AFTER;
        startWaitSmartInput(taskId, smartParams);
    }

    public void startWaitSmartInput(long taskId, SmartParams smartParams) {
        speechClient.startWaitSmartInput(taskId, smartParams);
    }

    public void stopWaitSmartInput(OnStopCallback onStopCallback) {
        speechClient.stopWaitSmartInput(onStopCallback);
    }

    /**
     * Uses the shared srTaskId; if no session is held it passes 0 as the id.
     */
    public void playTTS(String text) {
        if (speechTTSPlayer != null) {
            speechTTSPlayer.play(srTaskId, text);
        }
    }

    public void playTTS(String text, int streamType) {
        if (speechTTSPlayer != null) {
            speechTTSPlayer.play(srTaskId, text, streamType);
        }
    }

    public void playTTS(long srTaskId, String text) {
        if (speechTTSPlayer != null) {
            speechTTSPlayer.play(srTaskId, text);
        }
    }

    public void playTTS(long srTaskId, String text, int streamType) {
        if (speechTTSPlayer != null) {
            speechTTSPlayer.play(srTaskId, text, streamType);
        }
    }

    /**
     * Stops the previous client speech output first, then remembers the new id so the next call or
     * stopTTS() can stop this one.
     */
    public void playTTS(String text, long id, IPlayStateCallback playStateCallback) {
        stopTTS(mTtsId);
        mTtsId = speechClient.playTTS(text, id, playStateCallback);
    }

    public void playTTS(String text, long id, int streamType, IPlayStateCallback playStateCallback) {
        stopTTS(mTtsId);
        mTtsId = speechClient.playTTS(text, id, streamType, playStateCallback);
    }

    public void setSpeechState(int state, int subState) {
        speechClient.setSpeechState(state, subState);
    }

    public void stopTTS(int ttsId) {
        speechClient.stopTTS(ttsId);
    }

    /**
     * Stops only the output last started by the client playTTS overloads; output started through
     * speechTTSPlayer is not tracked here.
     */
    public void stopTTS() {
        speechClient.stopTTS(mTtsId);
    }

    /**
     * An id of 0 means no session, so nothing is held; client errors are printed and not rethrown.
     */
    public void holdTask(long id, boolean releaseFGWhenComplete, SessionInterruptListener interruptListener) {
        if (id != 0) {
            try {
                speechClient.holdTask(id, releaseFGWhenComplete, interruptListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (ClientNotInitException e) {
                e.printStackTrace();
            }
        }
    }

    public void releaseTask(long id) {
        if (id != 0) {
            speechClient.releaseTask(id);
        }
    }

    public void setState(long id) {
        speechClient.setState(id);
    }

    public void clearState(long id) {
        speechClient.clearState(id);
    }

    public boolean isInPoiDetailPageView() {
        return this.inPoiDetailPageView;
    }

    public void setInPoiDetailPageView(boolean inPoiDetailPageView) {
        this.inPoiDetailPageView = inPoiDetailPageView;
    }

    /**
     * Unlike the two-argument overload below, this one passes a taskId of 0 on to the client.
     */
    public void holdVrSprite(long taskId, boolean built_in, VrSpriteInterruptedListener vrSpriteInterruptedListener) {
        try {
            speechClient.holdVrSprite(taskId, built_in, vrSpriteInterruptedListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (ClientNotInitException e) {
            e.printStackTrace();
        }
    }

    void holdVrSprite(long taskId, boolean built_in, boolean modal, VrSpriteInterruptedListener vrSpriteInterruptedListener) {
        try {
            speechClient.holdVrSprite(taskId, built_in, modal, vrSpriteInterruptedListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (ClientNotInitException e) {
            e.printStackTrace();
        }
    }

    public void setVrSpriteModalState(long taskId, boolean modal) {
        try {
            speechClient.setVrSpriteModalState(taskId, modal);
        } catch (ClientNotInitException e) {
            e.printStackTrace();
        }
    }

    public void setVrSpriteModalState(long taskId, boolean modal, boolean resetStatus) {
        try {
            speechClient.setVrSpriteModalState(taskId, modal, resetStatus);
        } catch (ClientNotInitException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always holds the sprite as built-in, and does nothing when taskId is 0.
     */
    public void holdVrSprite(long taskId, VrSpriteInterruptedListener vrSpriteInterruptedListener) {
        if (taskId != 0) {
            try {
                speechClient.holdVrSprite(taskId, true, vrSpriteInterruptedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (ClientNotInitException e) {
                e.printStackTrace();
            }
        }
    }

    public void setVrHints(long taskId, List<String> hints) {
        if (taskId != 0) {
            speechClient.setVrHints(taskId, hints);
        }
    }

    public void setVrSpriteState(long vrSpriteTaskId, int vrSpriteState) {
        speechClient.setVrSpriteState(vrSpriteTaskId, vrSpriteState);
    }

    public void releaseVrSprite(long taskId) {
        if (taskId != 0) {
            speechClient.releaseVrSprite(taskId);
        }

    }

    public void setSpeechActiveListener(ISpeechActiveListener speechActiveListener) {
        speechClient.setSpeechActiveListener(speechActiveListener);
    }

    public void removeSpeechActiveListener(ISpeechActiveListener speechActiveListener) {
        speechClient.removeSpeechActiveListener(speechActiveListener);
    }

    public void setTryHint(Set<String> hints) {
        speechClient.setTryHint(hints);
    }

    /**
     * Reads the calling thread's value; a thread that never called setTaskId gets 0.
     */
    public long getTaskId() {
        return taskId.get();
    }

    public void setTaskId(long taskId) {
        this.taskId.set(taskId);
    }

    public String getMapSceneId() {
        return mapSceneId;
    }

    public long getSrTaskId() {
        return srTaskId;
    }

    public void setSrTaskId(long srTaskId) {
        LogUtils2.d("Agent", "set srTaskId " + srTaskId);
        this.srTaskId = srTaskId;
    }

    /**
     * Goes through the public two-argument overload, so nothing happens while srTaskId is 0.
     */
    private void holdVrSprite() {
        LogUtils2.d("Agent", "holdVrSprite " + srTaskId);
        getInstance().holdVrSprite(srTaskId, new VrSpriteInterruptedListener() {
            @Override
            public void onVrSpriteInterrupted(long taskId) {
                LogUtils2.d("Agent", "onVrSpriteInterrupted " + taskId);
            }
        });
    }

    /**
     * Catches every exception, not only ClientNotInitException, so any failure is just printed.
     */
    public void setVrSpriteModalState(boolean modal) {
        LogUtils2.d("Agent", "setVrSpriteModalState " + srTaskId);
        try {
            speechClient.setVrSpriteModalState(srTaskId, modal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseVrSprite() {
        LogUtils2.d("Agent", "releaseVrSprite " + srTaskId);
        releaseVrSprite(srTaskId);
    }

    /**
     * Holds the shared session and asks the client to release focus when it completes; if the
     * session is interrupted, srTaskId is set back to 0 so later helpers skip it.
     */
    private void holdTask() {
        LogUtils2.d("Agent", "holdTask " + srTaskId);
        holdTask(srTaskId, true, new SessionInterruptListener() {
            @Override
            public void onSessionInterrupt() {
                LogUtils2.d("Agent", "onSessionInterrupt " + srTaskId);
                srTaskId = 0;
            }
        });
    }

    /**
     * srTaskId is zeroed even if the release call was skipped because it was already 0.
     */
    private void releaseTask() {
        LogUtils2.d("Agent", "releaseTask " + srTaskId);
        releaseTask(srTaskId);
        srTaskId = 0;
    }

    /**
     * The session is held before the sprite; both use the same srTaskId.
     */
    public void holdTaskAndVrSprite() {
        holdTask();
        holdVrSprite();
    }

    /**
     * The sprite is released first because releaseTask sets srTaskId to 0, and releasing the
     * sprite afterwards would pass 0 and be skipped.
     */
    public void releaseTaskAndVrSprite() {
        releaseVrSprite();
        releaseTask();
    }

    /**
     * Does nothing unless a session is held; once the speech finishes or is interrupted, both
     * sprite and session are released, so callers should not release them again.
     */
    public void playTTSAndReleaseTask(String tts) {
        if (srTaskId != 0) {
            playTTS(tts, srTaskId, new SimplePlayStateCallback() {
                @Override
                public void onPlayCompleted() {
                    releaseTaskAndVrSprite();
                }

                @Override
                public void onPlayInterrupted(int streamtype) {
                    releaseTaskAndVrSprite();
                }
            });
        }
    }

    /**
     * Same flow with a chosen stream type; on normal completion it also sets speech state 4 with
     * sub-state 18 before releasing.
     */
    public void playTTSAndReleaseTask(String tts, int streamType) {
        if (srTaskId != 0) {
            playTTS(tts, srTaskId, streamType, new SimplePlayStateCallback() {
                @Override
                public void onPlayCompleted() {
                    TMapAutoAgent.getInstance().setSpeechState(4, 18);
                    releaseTaskAndVrSprite();
                }

                @Override
                public void onPlayInterrupted(int streamtype) {
                    releaseTaskAndVrSprite();
                }
            });
        }
    }

    /**
     * segmentText must not be null, as toString is called before the try; any client failure makes
     * the result null.
     */
    public SegmentResult wordSegment(SegmentText segmentText) {
        LogUtils2.d("Agent", "wordSegment " + segmentText.toString());
        SegmentResult segmentResult = null;
        try {
            segmentResult = speechClient.wordSegment(segmentText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return segmentResult;
    }

    /**
     * result must not be null, since its toString is logged before the call.
     */
    public void reportAction(String domain, Map<String, String> result) {
        LogUtils2.d("Agent", "reportAction " + domain + result.toString());
        speechClient.reportAction(domain, result);
    }

    public String getClientSdkVersion() {
        return speechClient.getClientSdkVersion();
    }
}
