package com.tencent.wecarspeech.clientsdk.interfaces;

import android.os.RemoteException;
import com.tencent.wecarspeech.clientsdk.enums.DomainType;
import com.tencent.wecarspeech.clientsdk.impl.IntraSpeechProxy;
import com.tencent.wecarspeech.clientsdk.model.Domain;
import com.tencent.wecarspeech.clientsdk.model.SegmentResult;
import com.tencent.wecarspeech.clientsdk.model.SegmentText;
import com.tencent.wecarspeech.clientsdk.model.Skill;
import com.tencent.wecarspeech.clientsdk.model.SmartParams;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.VoiceParams;
import com.tencent.wecarspeech.clientsdk.model.VrMetaData;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.ISpeechService;
import java.util.List;
import java.util.Set;

public interface ISpeechClient {

    void registerAppDomain(Domain domain);

    void registerAtomicFunc(String module, String moduleVersion, List<String> atomicAbilityApis, IAtomicClient.AbilityInvokeListener listener);

    void startWaitSmartInput(long taskId, SmartParams params);

    String registerAppSkill(DomainType domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    int playTTS(String ttsContent, long taskId, IPlayStateCallback callback);

    String registerSubWakeupScene(SubWakeupScene subSceneWakeup) throws IllegalArgumentException, MultiSceneException;

    void setSpeechState(int state, int moduleMode);

    void setTryHint(Set<String> hintSet);

    void stopWaitSmartInput(OnStopCallback callback);

    void stopTTS(int id);

    String getAppName();

    void unregisterSubWakeupScene(String sceneId);

    void unregisterAppWakeupEvent(String eventId);

    void removeSpeechActiveListener(ISpeechActiveListener l);

    String getAlias();

    void setState(long state);

    boolean isIsObserveState();

    void setIntraSpeechService(IntraSpeechProxy service);

    void releaseTask(long taskId);

    void onClientConnect(ISpeechService weCarService);

    SegmentResult wordSegment(SegmentText segment) throws RemoteException;

    String getAppId();

    void setVrHints(long taskId, List<String> hints);

    String registerSystemSkill(DomainType domainType, Skill skill) throws IllegalDomainException, IllegalSkillException;

    VrMetaData getVrMetaData();

    void onClientDisconnect(ISpeechService weCarService);

    String registerSystemWakeUpEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    void setVrSpriteModalState(long taskId, boolean modalEnabled, boolean dimEnabled) throws ClientNotInitException;

    void setVrSpriteState(long taskId, int state);

    void holdVrSprite(long taskId, boolean modalEnabled, boolean dimEnabled, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException;

    void startWaitVoiceInput(long taskId, VoiceParams params);

    void setIntraSpeechConnListener(ISpeechClient.IIntraSpeechConnListener listener);

    void onIntraClientConnect(IntraSpeechProxy weCarService);

    String registerAppWakeupEvent(WakeUpEvent wakeUpEvent) throws IllegalArgumentException, UnsupportedWordException;

    void clearState(long state);

    void unregisterSystemSkill(String skillId);

    void holdTask(long taskId, boolean interruptible, SessionInterruptListener listener) throws RemoteException, ClientNotInitException;

    void stopWaitVoiceInput(OnStopCallback callback);

    int playTTS(String ttsContent, long taskId, int playMode, IPlayStateCallback callback);

    void setSpeechService(ISpeechService service);

    void unregisterAppSkill(String skillId);

    void setSpeechActiveListener(ISpeechActiveListener l);

    void unregisterWakeupScene(String sceneId);

    void unregisterSystemWakeUpEvent(String eventId);

    String getClientSdkVersion();

    void setVrSpriteModalState(long taskId, boolean modalEnabled) throws ClientNotInitException;

    void holdVrSprite(long taskId, boolean backgroundOnly, VrSpriteInterruptedListener listener) throws ClientNotInitException, RemoteException;

    void unregisterAppDomain(DomainType domainType);

    void releaseVrSprite(long taskId);

    void registerAtomicModule(String module, IRPCAtomicModule atomicModuleCommonInterface);

    interface IIntraSpeechConnListener {

        void onConnect();

        void onDisconnect();
    }
}
