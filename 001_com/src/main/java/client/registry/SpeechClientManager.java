/*
 * Declares the operations the speech service performs on its connected clients, with no
 * implementation of its own. Most calls are keyed by a clientId or a package name. They fall into
 * three kinds. Registration covers apps, atomic functions, RPC modules, callbacks, and scene and
 * sub-scene wake-ups with their events. State syncing covers client state, DM action and session,
 * account and location. Queries cover the active client, the scene, status codes and a JSON list
 * of clients. registerAtomicFunc takes the same function list, invoker and version that
 * AtomicFuncInvoke.registerGroup stores per group. Because it extends
 * IDispatcher.ConnectionListener, every implementation must also supply that listener's methods.
 * initClients hands an implementation its context container, logic manager and Android Context.
 */
package client.registry;

import android.content.Context;

import com.google.gson.JsonArray;
import com.tencent.wecarintraspeech.intervrlogic.client.AppInfo;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarintraspeech.intervrlogic.manager.ContextInfoContainer2;
import com.tencent.wecarintraspeech.intervrlogic.manager.IntraVrLogicManager;
import com.tencent.wecarspeech.dmatomic.model.Account;
import com.tencent.wecarintraspeech.intervrlogic.model.FullMppStatus;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;

import java.util.List;
import java.util.Set;

/**
 * 语音服务对客户端的管理接口
 */

public interface SpeechClientManager extends IDispatcher.ConnectionListener {

    /**
     * 设置小程序状态
     */
    void setMiniProgramState(String state);

    /**
     * 同步客户端状态
     */
    void syncClientState(String clientId, long state);

    /**
     * 同步Dm动作
     */
    void syncDmAction(int wakeupStatus, String sessionID, boolean duplexMode, int system);

    /**
     * 重置状态
     */
    void resetState(String clientId);

    /**
     * 设置dmSession
     */
    void setDmSession(String sessionId, String session, String module, String sceneId);

    /**
     * 注册唤醒事件
     *
     * @param sceneId    场景ID
     * @param subSceneId 子场景Id
     * @param includeSet 事件集合
     */
    void registerWakeupEvents(String sceneId, String subSceneId, Set<WakeUpEvent> includeSet);

    /**
     * 取消注册悬浮窗状态监听
     */
    void removeVisionBubbleStatusListener(IVisionBubbleStatusListener listener);

    /**
     * 注册悬浮窗状态监听
     */
    void addVisionBubbleStatusListener(IVisionBubbleStatusListener listener);

    /**
     * 取消注册语音状态回调
     */
    void removeSpeechActiveListener(ISpeechActiveListener listener);

    /**
     * 注册语音状态监听
     */
    void addSpeechActiveListener(ISpeechActiveListener listener);

    /**
     * 设置packageName
     */
    void setPackageName(String clientId, String packageName);

    /**
     * 设置client_sdk版本号
     */
    void setClientSdkVersion(String clientId, String sdkVer);

    /**
     * 注册应用信息
     *
     * @param pkg     包名
     * @param appInfo 应用信息
     */
    void registerApp(String pkg, AppInfo appInfo);

    /**
     * 根据包名查询
     *
     * @param pkg 包名
     */
    String queryPackage(String pkg, int packageHandle, String packageName);

    /**
     * 设置账号
     */
    void setAccount(String clientId, Account account);

    /**
     * 更新位置信息
     */
    void updateLocation(String clientId, LocationInfo locationInfo);

    /**
     * 注册AtomicFunc
     *
     * @param version  版本号
     * @param funcList 函数集合
     */
    void registerAtomicFunc(String clientId, String atomicName, List<String> funcList, IAtomicInvoke invoke, String version);

    /**
     * 注册rpcService
     */
    void registerRpcModule(String clientId, String rpcName, IRPCAtomicModule moduleName);

    /**
     * 注册唤醒回调
     */
    void registerWakeupCallback(String clientId, IWakeupCallback callback);

    /**
     * 获取dm侧对应的包名
     *
     * @return 返回dm侧对应的PkgName
     */
    String getIntraDmRequestPkg(String clientId, int dmRequestStatus);

    /**
     * 注册DmRequestProxy
     */
    void registerDmRequestProxy(String clientId, IDmRequestProxy dmRequestProxy);

    /**
     * 设置应用名
     */
    void setAppName(String clientId, String appName);

    /**
     * 获取当前场景
     */
    String getCurrentScene();

    /**
     * 注册主场景唤醒
     */
    void registerSceneWakeup(String packageName, WakeUpScene scene);

    /**
     * 取消注册场景唤醒
     */
    void unregisterSceneWakeup(String clientId);

    /**
     * 注册子场景唤醒
     *
     * @param packageName 包名
     */
    void registerSubSceneWakeup(String packageName, SubWakeupScene scene);

    /**
     * 取消注册子场景
     */
    void unregisterSubSceneWakeup(String packageName, String sceneId);

    /**
     * Takes the package, the scene id and the WakeUpEvent to deliver; the scene is named only by
     * id here, whereas registerSceneWakeup takes a whole WakeUpScene.
     */
    void dispatchWakeupEvent(String packageName, String sceneId, WakeUpEvent event);

    /**
     * The event is named by a String id here, whereas registerWakeupEvents and dispatchWakeupEvent
     * take WakeUpEvent objects; package and scene narrow which registration the id belongs to.
     */
    void unregisterSceneWakeupEvent(String packageName, String sceneId, String eventId);

    /**
     * 将tagSet绑定给该场景
     */
    void setSceneTags(String packageName, String sceneId, Set<String> tagSet);

    /**
     * Keyed by package name and a template string, unlike the many setters here that take a
     * clientId.
     */
    void enableMultiTurnSpeechWithTmpl(String pkg, String template);

    /**
     * 取消注册客户端
     */
    void unregisterClient(String packageName);

    /**
     * 注册taes上下文同步回调
     */
    void registerTaesInfoSync(String clientId, IContextInfoSyncCallback callback);

    /**
     * 获取当前活动的clientId
     */
    String getActiveClientId();

    /**
     * 获取当前系列状态
     */
    int getSeriesStatus();

    /**
     * 获取当前语音悬浮窗状态
     */
    int getVisionBubbleStatus();

    /**
     * Returns a FullMppStatus object rather than the int codes given by getSeriesStatus and
     * getVisionBubbleStatus.
     */
    FullMppStatus getMppStatus();

    /**
     * 客户端 binder 死亡时清理该客户端，并为其选出接替的活跃客户端
     */
    void setActiveScene(String appId);

    /**
     * 初始化客户端
     */
    void initClients(ContextInfoContainer2 contextContainer, IntraVrLogicManager logicManager, Context mContext);

    /**
     * 获取当前管理的客户端列表
     */
    JsonArray getClientsJson();

    /**
     * 获取IClient
     */
    IClient getClient(String clientId);

    /**
     * 获取当前活动的IClient
     */
    IClient getActiveClient();

    /**
     * 查找Client通过packageName
     */
    IClient findClient(String packageName);


    /**
     * 移除客户端
     */
    void removeClient(String packageName);

    /**
     * 获取IDMAtomicManager
     */
    IDMAtomicManager getAtomicManager();

    /**
     * 获取ClientState状态
     *
     * @return ClientState status
     */
    long getClientState(String packageName);
}
