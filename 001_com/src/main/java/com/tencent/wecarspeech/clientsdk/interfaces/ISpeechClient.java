/*
 * Declares the client's whole API toward the speech service. It covers wakeup scenes and events,
 * app and system skills and domains, VR sprite and task holding, voice, smart and STT input
 * sessions, TTS, audio playback and recording, hot words, UI view descriptions, atomic abilities
 * and connection hooks. Every exception in the throws clauses except RemoteException is a
 * RuntimeException, so those clauses document the error rather than force handling.
 * RemoteException is checked, and callers must catch or declare it. Several calls come in two
 * overloads: a shorter form and one with more parameters.
 */
package com.tencent.wecarspeech.clientsdk.interfaces;

import android.os.Bundle;
import android.os.RemoteException;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.exceptions.ClientNotInitException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalDomainException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.IllegalSkillException;
import com.tencent.wecarspeech.clientsdk.exceptions.MultiSceneException;
import com.tencent.wecarspeech.clientsdk.exceptions.UnsupportedWordException;
import com.tencent.wecarspeech.clientsdk.impl.IntraSpeechProxy;
import com.tencent.wecarspeech.clientsdk.model.AsrContext;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.HelpInfo;
import com.tencent.wecarspeech.clientsdk.model.HotContact;
import com.tencent.wecarspeech.clientsdk.model.HotMusic;
import com.tencent.wecarspeech.clientsdk.model.HotWechat;
import com.tencent.wecarspeech.clientsdk.model.HotWordType;
import com.tencent.wecarspeech.clientsdk.model.MultiTurnTmpl;
import com.tencent.wecarspeech.clientsdk.model.RecordConfig;
import com.tencent.wecarspeech.clientsdk.model.SRContextParams;
import com.tencent.wecarspeech.clientsdk.model.STTParams;
import com.tencent.wecarspeech.clientsdk.model.SegmentResult;
import com.tencent.wecarspeech.clientsdk.model.SegmentText;
import com.tencent.wecarspeech.clientsdk.model.SemanticContext;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.SmartParams;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.VoiceParams;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.dmatomic.atomic.AtomicAbilityApi;
import com.tencent.wecarspeech.dmatomic.interfaces.IAtomicClient;
import com.tencent.wecarspeech.fusionsdk.sdk.atomic.IAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IAudioRecordCallback;
import com.tencent.wecarspeech.vframework.ISpeechService;
import com.tencent.wecarspeech.vframework.RecordParam;
import com.tencent.wecarspeech.vframework.RecordSyncParam;
import com.tencent.wecarspeech.vframework.StartRecordResult;
import com.tencent.wecarspeech.vframework.UiViewInfo;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ISpeechClient {

    /**
     * Returns a long. The other VR sprite calls (holdVrSprite, setVrSpriteModalState,
     * setVrSpriteState and releaseVrSprite) take a long taskId.
     */
    long activateVrSprite(boolean modalEnabled, boolean backgroundDimensEnabled, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException;

    int activeScenes(int sceneType, List<Integer> idList);

    void addUiViewBean(UiViewInfo info);

    void addUiViewBeans(List<UiViewInfo> viewBeans);

    boolean applyRecordStatus();

    void cancelAudioRecord(String taskId);

    void clearSemanticContext(String version);

    void clearState(long state);

    void clientActionForCancelPage();

    void clientActionForItemSelect(int index);

    void clientActionForPageChange(String currentPageType, int index, String pageInfo);

    int disableScenes(int sceneType, List<Integer> idList);

    void enableMultiTurnSpeechWithTmpl(MultiTurnTmpl template, String expectDomain, String expectIntent);

    /**
     * equals and hashCode only redeclare the Object methods, so every implementation already has
     * them.
     */
    boolean equals(Object obj);

    String getAlias();

    String getAppId();

    String getAppName();

    /**
     * The module arrives through ICommonCallback instead of being returned.
     */
    void getAtomicModule(String module, boolean launch, ICommonCallback<IAtomicModule> callback);

    long getClientType();

    String getPkgName();

    RecordConfig getRecordConfig();

    boolean getRecordStatus();

    UiViewInfo getViewBean(String viewId);

    int getVisionBubbleStatus();

    VrMetaData getVrMetaData();

    int hashCode();

    /**
     * Declares both RemoteException, which callers must handle, and the unchecked
     * ClientNotInitException.
     */
    void holdTask(long taskId, boolean interruptible, SessionInterruptListener listener) throws RemoteException, ClientNotInitException;

    void holdVrSprite(long taskId, boolean backgroundOnly, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException;

    void invokeAtomicAbility(String moduleName, Bundle data, IAtomicInvokeCallBack callback);

    void notifyUsbConnectedStatus(boolean connected);

    /**
     * IPlayStateCallback extends a binder Stub, so the service can call it back across processes.
     */
    int playAudio(String fileName, long taskId, IPlayStateCallback callback);

    void registSpeechStateCallback(SpeechStateCallback callback) throws RemoteException;

    void registerAppDomain(Domain domain);

    /**
     * Overloaded further down with a String domain type. IllegalDomainException and
     * IllegalSkillException are both unchecked.
     */
    String registerAppSkill(DomainType domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    /**
     * App and system wakeup events each have a register method that returns a String and an
     * unregister method that takes a String eventId.
     */
    String registerAppWakeupEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    void registerAtomicFunc(String module, String version, AtomicAbilityApi api);

    void registerAtomicModule(String module, IRPCAtomicModule atomicModuleCommonInterface);

    /**
     * ICarStatusListener is a binder Stub subclass, so car events can arrive from the service's
     * process.
     */
    void registerCarStatusListener(ICarStatusListener carStatusListener);

    String registerHighPriorityScene(SubWakeupScene subWakeupScene);

    /**
     * The single-event form returns a String, and the Set form further down returns nothing.
     */
    String registerSceneWakeupEvent(String sceneId, WakeUpEvent event) throws IllegalArgumentException;

    /**
     * MultiSceneException is declared here and by both wakeup scene registrations.
     */
    String registerSubWakeupScene(SubWakeupScene subSceneWakeup) throws IllegalArgumentException, MultiSceneException;

    String registerSystemSkill(DomainType domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    String registerSystemWakeUpEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    /**
     * Both scene registration forms declare the same three exceptions, and all three are
     * unchecked.
     */
    String registerWakeupSceneToSystemVr(WakeUpScene wakeUpScene) throws IllegalArgumentException, MultiSceneException, IllegalSceneException;

    String registerWakeupScene(WakeUpScene wakeUpScene) throws IllegalArgumentException, MultiSceneException, IllegalSceneException;

    boolean releaseRecordStatus();

    void releaseTask(long taskId);

    void releaseVrSprite(long taskId);

    void removeAllUiViewBeans();

    void removeSpeechActiveListener(ISpeechActiveListener l);

    void removeUiViewBean(String viewId);

    void removeUiViewBeans(List<String> viewIds);

    void removeVisionBubbleStatusListener(IVisionBubbleStatusListener l);

    void reportAction(String type, Map<String, String> map);

    void resetState();

    void setAppName(String appName);

    void setAsrContext(AsrContext asrContext);

    void setAudioRecordCallback(IAudioRecordCallback callback) throws RemoteException;

    void setClientType(long clientType);

    void setCurrentMiniProgramName(String miniProgramName);

    void setHelpInfo(HelpInfo help);

    /**
     * Overloaded further down with an IHotWordsCallback, a binder Stub, which is told the result
     * of setting the list.
     */
    void setHotContactList(HotWordType type, List<HotContact> contact_list);

    void setHotMusicList(HotWordType type, List<HotMusic> music_list);

    void setHotWechatList(HotWordType type, List<HotWechat> wechat_list);

    void setIntraSpeechConnListener(ISpeechClient.IIntraSpeechConnListener listener);

    void setMiniProgramList(Set<String> miniProgramSet);

    void setPkgName(String pkgName);

    void setRecordOnly(boolean isOnly) throws RemoteException;

    void setSemanticContext(SemanticContext semanticContext);

    /**
     * ISpeechActiveListener is a binder Stub whose methods are onActive and onQuiet.
     */
    void setSpeechActiveListener(ISpeechActiveListener speechActiveListener);

    void setSpeechState(int state, int moduleMode);

    /**
     * Overloaded further down without extraMsg.
     */
    void setState(long state, String extraMsg);

    void setTryBeforeWakeup(String functionId, String param);

    void setTryHint(Set<String> hintSet);

    void setUiViewBeans(List<UiViewInfo> viewBeans);

    void setVisionBubbleStatusListener(IVisionBubbleStatusListener visionBubbleStatusListener);

    void setVrHints(long taskId, List<String> hints);

    void setVrSpriteModalState(long taskId, boolean modalEnabled) throws ClientNotInitException;

    void setVrSpriteState(long taskId, int state);

    /**
     * The sync form returns a StartRecordResult. startAudioRecord returns a String, and
     * stopAudioRecord and cancelAudioRecord take a String taskId.
     */
    StartRecordResult startAudioRecordSync(RecordSyncParam recordParam, RecordCallback recordCallback);

    String startAudioRecord(RecordParam recordParam, RecordCallback recordCallback);

    void startSRWithContext(long taskId, SRContextParams params);

    /**
     * startSTT and stopSTT both declare RemoteException, and stopSTT reports through
     * OnStopCallback.
     */
    void startSTT(long taskId, STTParams params) throws RemoteException;

    void startWaitSmartInput(long taskId, SmartParams params);

    void startWaitSmartInputInBack(long taskId, SmartParams params);

    /**
     * Each input kind has a foreground form and an InBack form with the same parameters.
     */
    void startWaitVoiceInput(long taskId, VoiceParams params);

    void startWaitVoiceInputInBack(long taskId, VoiceParams params);

    void stopAllAudio();

    void stopAllTTS();

    void stopAudio(int id);

    void stopAudioRecord(String taskId);

    /**
     * OnStopCallback is also taken by stopWaitSmartInput and stopWaitVoiceInput.
     */
    void stopSTT(OnStopCallback callback) throws RemoteException;

    void stopTTS(int id);

    void stopWaitSmartInput(OnStopCallback callback);

    void stopWaitVoiceInput(OnStopCallback callback);

    void unRegisterHighPriorityScene(String sceneId);

    void unregistSpeechStateCallback(SpeechStateCallback callback) throws RemoteException;

    void unregisterAllSubWakeupScene();

    void unregisterAppDomain(DomainType domainType);

    void unregisterAppSkill(String skillId);

    void unregisterAppWakeupEvent(String eventId);

    void unregisterCarStatusListener();

    void unregisterSceneWakeupEvent(String sceneId, String eventId);

    void unregisterSubWakeupScene(String sceneId);

    void unregisterSystemSkill(String skillId);

    void unregisterSystemWakeUpEvent(String eventId);

    void unregisterWakeupScene(String sceneId);

    void updateUiPageInfo(String appId, String pagePath);

    void updateUiViewInfo();

    /**
     * Returns the SegmentResult directly and declares RemoteException.
     */
    SegmentResult wordSegment(SegmentText segment) throws RemoteException;

    /**
     * Unlike the three-argument form, takes modalEnabled and dimEnabled instead of backgroundOnly.
     */
    void holdVrSprite(long taskId, boolean modalEnabled, boolean dimEnabled, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException;

    void setState(long state);

    /**
     * Adds dimEnabled to setVrSpriteModalState(long, boolean).
     */
    void setVrSpriteModalState(long taskId, boolean modalEnabled, boolean dimEnabled) throws ClientNotInitException;

    /**
     * Same as the form below, plus a playMode int.
     */
    int playTTS(String ttsContent, long taskId, int playMode, IPlayStateCallback callback);

    /**
     * The other registerAtomicFunc takes a single AtomicAbilityApi. This one takes a list of
     * Strings plus an invoke listener.
     */
    void registerAtomicFunc(String module, String moduleVersion, List<String> atomicAbilityApis, IAtomicClient.AbilityInvokeListener listener);

    /**
     * String counterpart of unregisterAppDomain(DomainType).
     */
    void unregisterAppDomain(String type);

    String registerAppSkill(String domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    String registerSystemSkill(String domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    /**
     * Set form of unregisterSceneWakeupEvent, taking several event ids for one sceneId.
     */
    void unregisterSceneWakeupEvent(String sceneId, Set<String> eventIds);

    void setHotContactList(HotWordType type, List<HotContact> contact_list, IHotWordsCallback iHotWordsCallback);

    void registerSceneWakeupEvent(String sceneId, Set<WakeUpEvent> wakeUpEventSet) throws IllegalArgumentException;

    /**
     * setIntraSpeechService and onIntraClientConnect take an IntraSpeechProxy. setSpeechService,
     * onClientConnect and onClientDisconnect take an ISpeechService.
     */
    void setIntraSpeechService(IntraSpeechProxy service);

    String getClientSdkVersion();

    void onClientConnect(ISpeechService weCarService);

    boolean isIsObserveState();

    void setSpeechService(ISpeechService service);

    void onIntraClientConnect(IntraSpeechProxy weCarService);

    int playTTS(String ttsContent, long taskId, IPlayStateCallback callback);

    void onClientDisconnect(ISpeechService weCarService);

    /**
     * Set through setIntraSpeechConnListener.
     */
    interface IIntraSpeechConnListener {

        void onConnect();

        void onDisconnect();
    }
}
