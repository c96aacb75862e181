/*
 * Keeps the registry of connected speech clients, each an IClient held in the shared `clients`
 * set, and routes events between them, the wakeup engine and the speech logic. Clients register by
 * app id, then add wakeup scenes, atomic functions, RPC modules and state, and nearly every
 * per-app call first finds its client by scanning the set under `clientLock`. Any change to scenes
 * or sub-scenes rebuilds the full keyword set from all clients and pushes it to the wakeup engine.
 * A wakeup result is parsed and handed to the most recently registered matching sub-scene, or
 * failing that to the matching scene. Account and location sync roles are given to clients, and
 * once data arrives the other clients are told to stop syncing. initClients must run before most
 * calls, because it sets container, logicManager and dmAtomicManager.
 */
package fusion.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.wecarintraspeech.fusionadapter.fusion.wakeup.impl.FusionSdkSystemAddedWakeupImpl;
import com.tencent.wecarintraspeech.intervrlogic.client.AppInfo;
import com.tencent.wecarintraspeech.intervrlogic.client.IClient;
import com.tencent.wecarintraspeech.intervrlogic.client.ClientImpl;
import com.tencent.wecarintraspeech.intervrlogic.manager.ContextInfoContainer2;
import com.tencent.wecarintraspeech.intervrlogic.manager.IntraVrLogicManager;
import com.tencent.wecarspeech.dmatomic.model.Account;
import com.tencent.wecarintraspeech.intervrlogic.model.ClientSyncMppStatus;
import com.tencent.wecarintraspeech.intervrlogic.model.FullMppStatus;
import com.tencent.wecarintraspeech.intervrlogic.model.Input;
import com.tencent.wecarspeech.dmatomic.model.LocationInfo;
import com.tencent.wecarintraspeech.intervrlogic.model.MppInfo;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpWord;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.dmatomicx.DmAtomicManager;
import com.tencent.wecarspeech.dmatomic.callback.INotifyCallback;
import com.tencent.wecarspeech.dmatomicx.interfaces.IClientPageManager;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.intraspeech.ktipc.IDMAtomicManager;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.ISpeechActiveListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IVisionBubbleStatusListener;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;
import com.tencent.wecarspeech.util.GsonUtils;
import com.tencent.wecarspeech.util.StringUtils;
import com.tencent.wecarspeech.util.ThreadPool;

import app.registry.ServiceRegistry;
import app.service.ServiceProvider;
import client.registry.ClientRecord;
import client.registry.SpeechClientManager;
import nav.vision.VisionListener;
import wakeup.KeywordConfig;
import wakeup.WakeupDetector;
import wakeup.WakeupListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the client manager, the wakeup listener and the vision listener; the constructor
 * attaches it to the wakeup singleton and registers it as the VisionListener provider.
 */
public class VrClientManager implements SpeechClientManager, WakeupListener, VisionListener, IClientPageManager {

    /**
     * Store that receives account, location, UI context and mini-app data; it stays null until
     * initClients runs, so any method that writes to it needs init first.
     */
    public ContextInfoContainer2 container;

    /**
     * Set in initClients; supplies the speech service, the vision text service and the network
     * environment, and receives DM responses and scan requests.
     */
    public IntraVrLogicManager logicManager;

    /**
     * Obtained from logicManager.getVrViewContext in initClients; setDmSession checks it for null
     * before choosing how to route UI context.
     */
    public VisionTextService visionTextService;

    /**
     * Name of the last client whose synced state had the bit of value 2 set; getActiveClientId
     * returns it, and it is not cleared when that client leaves.
     */
    public String activeAppName;

    /**
     * Name of the last client whose synced state had the bit of value 1 set; getCurrentScene
     * returns it.
     */
    public String sceneAppName;

    /**
     * Becomes true when setAccount gets a non-null account and false when the app recorded in
     * accountSyncAppId goes away. When it and locationSynced are both true, a newly registered
     * sync callback is told to keep both syncs off.
     */
    public boolean accountSynced;

    public boolean locationSynced;

    /**
     * App id that holds or last delivered the account role; setActiveScene compares the leaving
     * app against it to decide whether the account must be synced again.
     */
    public String accountSyncAppId;

    /**
     * App id that holds or last delivered the location role, used by setActiveScene in the same
     * way as accountSyncAppId.
     */
    public String locationSyncAppId;

    /**
     * Last value passed to notifyVisionBubble, read back by getVisionBubbleStatus.
     */
    public boolean visionBubbleShowing;

    /**
     * Created in initClients with this manager as its page manager; it is null before that, which
     * is why removeClient checks it.
     */
    public DmAtomicManager dmAtomicManager;

    public Context context;

    /**
     * Current and last front or playing mini-app, written only under mppLock by
     * setMiniProgramState.
     */
    public FullMppStatus mppStatus = new FullMppStatus();

    /**
     * Guarded by synchronizing on the list itself, in both the add and remove methods and in
     * notifySpeechActiveEvent.
     */
    public List<ISpeechActiveListener> speechActiveListeners = new ArrayList<>();

    /**
     * Guarded by synchronizing on the list itself; notifyVisionBubble also holds the manager's own
     * monitor while it walks the list.
     */
    public List<IVisionBubbleStatusListener> visionBubbleListeners = new ArrayList<>();

    /**
     * Client acting as the active proxy: registerTaesInfoSync sets it only when it is still null,
     * and setActiveScene replaces it with a successor or null when that client leaves.
     */
    public IClient activeClient = null;

    /**
     * Held around every iteration over clients and around multi-step changes such as re-keying in
     * registerApp; it is reentrant, so getClient and friends can be called while it is held.
     */
    public final Object clientLock = new Object();

    /**
     * Guards mppStatus field updates and reads.
     */
    public final Object mppLock = new Object();

    /**
     * Concurrent set backed by ConcurrentHashMap keys; membership follows IClient equality, and
     * insertion order is not kept, so the "first match" in a lookup is whatever the map yields
     * first.
     */
    public Set<IClient> clients = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Wakeup singleton taken in the constructor; registerToEngine hands it the merged keyword set,
     * and it reports detections back through onWakeup.
     */
    public FusionSdkSystemAddedWakeupImpl wakeupImpl;

    /**
     * Passed to dmAtomicManager.init in initClients; forwards DM notifications to the outer
     * manager's methods. Account and location arrive here with an empty app id, so the outer
     * methods turn the matching sync off for every client whose app id differs from it.
     */
    class DmNotifyCallback implements INotifyCallback {

        DmNotifyCallback() {
        }

        @Override
        public void syncDmAction(int code, String dmAction, boolean isTextToSemantic, int analyseTextId) {
            LogHelper.w("KeyStep_IntraVrClientManager", "syncDmAction code: " + code + ", dmAction: " + dmAction + ", isTextToSemantic:  " + isTextToSemantic + ", analyseTextId: " + analyseTextId);
            VrClientManager.this.syncDmAction(code, dmAction, isTextToSemantic, analyseTextId);
        }

        @Override
        public void updateAccountInfo(String accountJson) {
            LogHelper.i("IntraVrClientManager", "updateAccountInfo, account:" + accountJson);
            // The JSON is parsed with Gson; if parsing yields null, setAccount ignores the call.
            VrClientManager.this.setAccount("", GsonUtils.fromJson(accountJson, Account.class));
        }

        @Override
        public void updateAppInfo(String appInfo) {
            // App info is only logged; nothing is stored.
            LogHelper.i("IntraVrClientManager", "updateAppInfo, appinfo:" + appInfo);
        }

        @Override
        public void updateLocationInfo(String locationJson) {
            LogHelper.i("IntraVrClientManager", "updateLocationInfo, location:" + locationJson);
            // The parsed location is passed on even when it is null, and updateLocation then still
            // writes that null into the container.
            VrClientManager.this.updateLocation("", GsonUtils.fromJson(locationJson, LocationInfo.class));
        }
    }

    /**
     * Turns off one sync type, 0 for account or 1 for location, on every client except the one
     * with appId. A null appId logs and returns without changing anything, and a client with no
     * sync callback is skipped inside disableSync.
     */
    public final void disableOtherClientsSync(String appId, int syncType) {
        if (appId == null) {
            LogHelper.d("IntraVrClientManager", "disableTaesInfo but appid is null!!!");
            return;
        }
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                if (!appId.equals(iClient.getAppId())) {
                    disableSync(syncType, iClient);
                }
            }
        }
    }

    /**
     * Walks the listeners by index from last to first, for example indices 2, 1, 0 for three
     * listeners. Each call runs in its own try, so a failing listener is logged and the rest are
     * still notified.
     */
    public final void notifySpeechActiveEvent(boolean active) {
        synchronized (this.speechActiveListeners) {
            int size = this.speechActiveListeners.size();
            LogHelper.w("IntraVrClientManager", "onNotifySpeechActiveEvent client count = " + size);
            while (size > 0) {
                size--;
                try {
                    if (active) {
                        this.speechActiveListeners.get(size).onActive();
                    } else {
                        this.speechActiveListeners.get(size).onQuiet();
                    }
                } catch (Exception e) {
                    LogHelper.e("IntraVrClientManager", "exception:" + e.getMessage(), e);
                }
            }
        }
    }

    // Sub scenes take precedence over scenes; the most recently registered one wins.
    public final boolean dispatchShortTermWakeup(String str, List<ClientRecord> list, List<ClientRecord> list2, int i) {
        // Returns false only when both lists are empty; otherwise exactly one record is delivered.
        // Because the comparison is a strict greater-than, a tie in registerTime keeps the record
        // met first. Example: sub-scenes registered at 100 and 250 give the one at 250, and the
        // scene list is ignored because a sub-scene matched.
        if (list.size() > 0) {
            ClientRecord clientRecord = null;
            for (ClientRecord clientRecord2 : list) {
                LogHelper.d("IntraVrClientManager", "dispatchShortTermWakeup subSceneList dispatch to subSceneList" + clientRecord2.client.getPackageName() + " sceneId = " + clientRecord2.sceneId + "registerTime = " + clientRecord2.registerTime);
                if (clientRecord == null || clientRecord2.registerTime > clientRecord.registerTime) {
                    clientRecord = clientRecord2;
                }
            }
            // The loop ran over a non-empty list, so the chosen record is set; the call passes 0L
            // as its first argument and forwards the keyword and channel.
            clientRecord.client.onSceneWakeup(0L, clientRecord.sceneId, str, i);
            return true;
        } else if (list2.size() <= 0) {
            return false;
        } else {
            ClientRecord clientRecord3 = null;
            for (ClientRecord clientRecord4 : list2) {
                LogHelper.d("IntraVrClientManager", "dispatchShortTermWakeup sceneList dispatch to subSceneList" + clientRecord4.client.getPackageName() + " sceneId = " + clientRecord4.sceneId + "registerTime = " + clientRecord4.registerTime);
                if (clientRecord3 == null || clientRecord4.registerTime > clientRecord3.registerTime) {
                    clientRecord3 = clientRecord4;
                }
            }
            clientRecord3.client.onSceneWakeup(0L, clientRecord3.sceneId, str, i);
            return true;
        }
    }

    /**
     * Asks each client separately whether the keyword satisfies one of its sub-scenes and its
     * scene, so one client can add a record to both lists. onWakeup calls this while holding
     * clientLock.
     */
    public final boolean dispatchWakeup(String str, Set<IClient> set, int i) {
        LogHelper.d("IntraVrClientManager", "dispatchWakeup list size = " + set.size());
        List<ClientRecord> arrayList = new ArrayList<>();
        List<ClientRecord> arrayList2 = new ArrayList<>();
        for (IClient iClient : set) {
            SubWakeupScene satisfySubsceneWakeup = iClient.satisfySubsceneWakeup(str);
            String packageName = iClient.getPackageName();
            if (satisfySubsceneWakeup != null) {
                LogHelper.d("IntraVrClientManager", "dispatchWakeup " + packageName + " satisfied SubWakeupScene = " + satisfySubsceneWakeup.toString());
                arrayList.add(new ClientRecord(iClient, satisfySubsceneWakeup.getSceneId(), satisfySubsceneWakeup.getRegisterTime()));
            }
            WakeUpScene satisfySceneWakeup = iClient.satisfySceneWakeup(str);
            if (satisfySceneWakeup != null) {
                LogHelper.d("IntraVrClientManager", "dispatchWakeup " + packageName + "  satisfied wakeupScene = " + satisfySceneWakeup.toString());
                arrayList2.add(new ClientRecord(iClient, satisfySceneWakeup.getSceneId(), satisfySceneWakeup.getRegisterTime()));
            }
        }
        LogHelper.d("IntraVrClientManager", "dispatchWakeup subSceneList.size = " + arrayList.size() + " sceneList.size = " + arrayList2.size());
        return dispatchShortTermWakeup(str, arrayList, arrayList2, i);
    }

    /**
     * Merges one client's keywords into a new HashSet. The main scene counts only while
     * isActiveScene is true, but every sub-scene contributes no matter what. Exceptions from
     * collectSceneKeywords are not caught here.
     */
    public final Set<KeywordConfig> collectClientKeywords(@NonNull IClient iClient) {
        Set<KeywordConfig> hashSet = new HashSet<>();
        WakeUpScene sceneWakeup = iClient.getSceneWakeup();
        if (sceneWakeup != null && sceneWakeup.isActiveScene()) {
            Set<KeywordConfig> sceneKeywords = collectSceneKeywords(sceneWakeup);
            if (sceneKeywords != null && sceneKeywords.size() > 0) {
                hashSet.addAll(sceneKeywords);
            }
        }
        List<SubWakeupScene> subWakeupSceneSet = iClient.getSubWakeupSceneSet();
        if (subWakeupSceneSet != null && subWakeupSceneSet.size() > 0) {
            for (WakeUpScene wakeUpScene : subWakeupSceneSet) {
                Set<KeywordConfig> subSceneKeywords = collectSceneKeywords(wakeUpScene);
                if (subSceneKeywords != null && subSceneKeywords.size() > 0) {
                    hashSet.addAll(subSceneKeywords);
                }
            }
        }
        return hashSet;
    }

    /**
     * A null alias is treated as "", so it matches only clients whose alias equals "". A null or
     * empty package name returns null, and otherwise the first match found in the set is returned.
     */
    public IClient getClientByPackageAndAlias(String packageName, String alias) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (alias == null) {
            alias = "";
        }
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                if (packageName.equals(iClient.getPackageName()) && alias.equals(iClient.getAlias())) {
                    return iClient;
                }
            }
            return null;
        }
    }

    @Override
    public void addSpeechActiveListener(ISpeechActiveListener iSpeechActiveListener) {
        LogHelper.w("IntraVrClientManager", "addSpeechActiveListener: listener = " + iSpeechActiveListener);
        synchronized (this.speechActiveListeners) {
            this.speechActiveListeners.add(iSpeechActiveListener);
        }
    }

    @Override
    public void addVisionBubbleStatusListener(IVisionBubbleStatusListener iVisionBubbleStatusListener) {
        LogHelper.w("IntraVrClientManager", "addVisionBubbleStatusListener: listener = " + iVisionBubbleStatusListener);
        synchronized (this.visionBubbleListeners) {
            this.visionBubbleListeners.add(iVisionBubbleStatusListener);
        }
    }

    /**
     * Drops the context info stored under the client's app id.
     */
    public final void clearClientContext(IClient iClient) {
        this.container.clearModuleContextInfo(iClient.getAppId());
    }

    /**
     * A syncType of 0 covers account and 1 covers location; any other value changes nothing. The
     * remote callback is told first and the local flag is set afterwards, so if the callback
     * throws, the local flag stays enabled. A client without a sync callback is only logged, and
     * exceptions are logged rather than thrown.
     */
    public final void disableSync(int syncType, IClient iClient) {
        try {
            IContextInfoSyncCallback taesInfoSyncCallback = iClient.getTaesInfoSyncCallback();
            if (taesInfoSyncCallback == null) {
                LogHelper.d("IntraVrClientManager", "disableSync called taesInfoSyncCallback is null " + iClient.getAppId());
                return;
            }
            if (syncType == 0) {
                if (iClient.accountSyncEnabled()) {
                    taesInfoSyncCallback.accountSyncEnable(false);
                    iClient.enableAccountSync(false);
                }
            } else if (syncType == 1 && iClient.locationSyncEnabled()) {
                taesInfoSyncCallback.locationSyncEnable(false);
                iClient.enableLocationSync(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogHelper.e("IntraVrClientManager", "disableSync called fail:" + iClient.getAppId());
        }
    }

    /**
     * Collects the WakeUpWord sets from every non-null event's scene-word map into one set, then
     * builds one KeywordConfig per word with its threshold. An empty word throws
     * IllegalArgumentException, which passes up through collectClientKeywords and registerToEngine
     * to the registration call that started the rebuild.
     */
    public final Set<KeywordConfig> collectSceneKeywords(@NonNull WakeUpScene wakeUpScene) {
        Set<KeywordConfig> hashSet2 = new HashSet<>();
        Set<WakeUpWord> hashSet = new HashSet<>();
        for (WakeUpEvent wakeUpEvent : wakeUpScene.getEventSets()) {
            if (wakeUpEvent != null) {
                for (Map.Entry<String, Set<WakeUpWord>> entry : wakeUpEvent.getSceneWords().entrySet()) {
                    hashSet.addAll(entry.getValue());
                }
            }
        }
        for (WakeUpWord wakeUpWord : hashSet) {
            if (TextUtils.isEmpty(wakeUpWord.getWord())) {
                throw new IllegalArgumentException("words cannot contain empty string");
            }
            KeywordConfig keywordConfig = new KeywordConfig();
            keywordConfig.keywords = wakeUpWord.getWord();
            keywordConfig.threshold = wakeUpWord.getThreshold();
            hashSet2.add(keywordConfig);
        }
        return hashSet2;
    }

    /**
     * Registers the wakeup singleton as the WakeupDetector provider outside the try, so a failure
     * there reaches the caller. Failures while attaching this manager as wakeup listener or
     * registering it as VisionListener are only logged.
     */
    public VrClientManager() {
        FusionSdkSystemAddedWakeupImpl fusionSdkSystemAddedWakeupImpl = FusionSdkSystemAddedWakeupImpl.getInstance();
        this.wakeupImpl = fusionSdkSystemAddedWakeupImpl;
        ServiceProvider.register(WakeupDetector.class, fusionSdkSystemAddedWakeupImpl);
        try {
            this.wakeupImpl.setOnWakeupListener(this);
            ServiceProvider.register(VisionListener.class, this);
        } catch (Exception e) {
            LogHelper.e("IntraVrClientManager", "IntraVrClientManager, with exception:" + e.getMessage(), e);
        }
    }

    @Override
    public void registerSceneWakeup(String appId, WakeUpScene wakeUpScene) {
        LogHelper.w("IntraVrClientManager", "registerSceneWakeup appId = " + appId + " scene = " + wakeUpScene.toString());
        IClient client = getClient(appId);
        if (client != null) {
            client.registerSceneWakeup(wakeUpScene);
            registerToEngine();
        }
    }

    @Override
    public void removeClient(String str) {
        DmAtomicManager dmAtomicManager = this.dmAtomicManager;
        if (dmAtomicManager != null) {
            dmAtomicManager.setNetEnv(str);
        }
    }

    @Override
    public void enableMultiTurnSpeechWithTmpl(String str, String template) {
        this.container.setClientMultiTempInfo(template);
    }

    @Override
    public IClient findClient(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                if (iClient.isAtomicModuleNameMatched(moduleName)) {
                    return iClient;
                }
            }
        }
        LogHelper.w("IntraVrClientManager", "getClientByInvokeModuleName, failed to get client.");
        return null;
    }

    @Override
    public IDMAtomicManager getAtomicManager() {
        return this.dmAtomicManager;
    }

    @Override
    public IClient getClient(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                if (appId.equals(iClient.getAppId())) {
                    return iClient;
                }
            }
            return null;
        }
    }

    @Override
    public String getClientPageType(String appId) {
        IClient client = getClient(appId);
        if (client == null) {
            return null;
        }
        return client.getCurrPageType();
    }

    @Override
    public long getClientState(String appId) {
        IClient client = getClient(appId);
        if (client != null) {
            return client.getState();
        }
        return 0L;
    }

    @Override
    public IClient getActiveClient() {
        return this.activeClient;
    }

    @Override
    public String getActiveClientId() {
        return this.activeAppName;
    }

    @Override
    public JsonArray getClientsJson() {
        JsonArray jsonArray = new JsonArray();
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                JsonObject currentStateInfo = iClient.getCurrentStateInfo();
                if (currentStateInfo != null) {
                    jsonArray.add(currentStateInfo);
                }
            }
        }
        return jsonArray;
    }

    @Override
    public String getCurrentScene() {
        return this.sceneAppName;
    }

    @Override
    public String getIntraDmRequestPkg(String str, int requestType) {
        return queryPackage(str, requestType, "");
    }

    @Override
    public FullMppStatus getMppStatus() {
        FullMppStatus fullMppStatus;
        synchronized (this.mppLock) {
            fullMppStatus = this.mppStatus;
        }
        return fullMppStatus;
    }

    @Override
    public int getSeriesStatus() {
        return this.container.getTaiSeriesVrState();
    }

    @Override
    public int getVisionBubbleStatus() {
        int i = this.visionBubbleShowing ? 21 : 22;
        LogHelper.w("IntraVrClientManager", "getVisionBubbleStatus: status = " + i);
        return i;
    }

    @Override
    public void initClients(ContextInfoContainer2 iContextInfoContainer2, IntraVrLogicManager iIntraVrLogicManager, Context context) {
        LogHelper.d("IntraVrClientManager", "init");
        this.context = context;
        this.container = iContextInfoContainer2;
        this.logicManager = iIntraVrLogicManager;
        this.visionTextService = iIntraVrLogicManager.getVrViewContext();
        DmAtomicManager dmAtomicManager = new DmAtomicManager();
        this.dmAtomicManager = dmAtomicManager;
        dmAtomicManager.setClientPageManager(this);
        this.dmAtomicManager.init(this.context, this.logicManager.getSpeechService(), new DmNotifyCallback());
    }

    @Override
    public void onActive() {
        LogHelper.d("IntraVrClientManager", "onActive");
        notifySpeechActiveEvent(true);
    }

    @Override
    public void onConnect(String appId) {
        Set<String> hashSet = new HashSet<>();
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                for (String moduleName : iClient.getAtomicModuleNames()) {
                    if (!hashSet.contains(moduleName)) {
                        hashSet.add(moduleName);
                        IClient.RpcAtomicModuleBean highestVersionAtomicModule = getHighestVersionAtomicModule(moduleName);
                        if (highestVersionAtomicModule == null || highestVersionAtomicModule.atomicModule == null) {
                            LogHelper.w("IntraVrClientManager", "onConnect, failed to get atomic module:" + moduleName);
                        } else {
                            notifyAtomicModuleRegisterForApp(highestVersionAtomicModule, appId);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDisConnect(String appId) {
    }

    @Override
    public void onHideVisionBubble() {
        LogHelper.d("IntraVrClientManager", "onHideVisionBubble");
        notifyVisionBubble(false);
    }

    @Override
    public void onQuiet() {
        LogHelper.d("IntraVrClientManager", "onQuiet");
        notifySpeechActiveEvent(false);
    }

    @Override
    public void onShowVisionBubble() {
        LogHelper.d("IntraVrClientManager", "onShowVisionBubble");
        notifyVisionBubble(true);
    }

    /**
     * Stores the flag before calling the listeners, so a listener that asks getVisionBubbleStatus
     * already sees the new state. Null listeners are skipped, and a listener that throws is logged
     * while the loop goes on.
     */
    public final synchronized void notifyVisionBubble(boolean show) {
        synchronized (this.visionBubbleListeners) {
            LogHelper.w("IntraVrClientManager", "onNotifyVisionBubbleEvent, isShow:" + show + ", listener's count:" + this.visionBubbleListeners.size());
            this.visionBubbleShowing = show;
            for (IVisionBubbleStatusListener listener : this.visionBubbleListeners) {
                if (listener != null) {
                    try {
                        if (show) {
                            listener.onShowVisionBubble();
                        } else {
                            listener.onHideVisionBubble();
                        }
                    } catch (Exception e) {
                        LogHelper.e("IntraVrClientManager", "onNotifyVisionBubbleEvent, with exception:" + e);
                    }
                }
            }
        }
    }

    @Override
    public void registerApp(String appId, AppInfo appInfo) {
        LogHelper.w("IntraVrClientManager", "registerClient appId = " + appId + " appInfo = " + GsonUtils.toJson(appInfo));
        synchronized (this.clientLock) {
            IClient clientByPackageAndAlias = getClientByPackageAndAlias(appInfo.pkgName, appInfo.alias);
            if (clientByPackageAndAlias == null) {
                LogHelper.w("IntraVrClientManager", "registerClient\uff0cneed create a new client");
                clientByPackageAndAlias = new ClientImpl(appId, appInfo, this.dmAtomicManager);
                this.clients.add(clientByPackageAndAlias);
            } else {
                this.clients.remove(clientByPackageAndAlias);
                clientByPackageAndAlias.setAppId(appId);
                this.clients.add(clientByPackageAndAlias);
            }
            clientByPackageAndAlias.setClientConnected(true);
        }
    }

    @Override
    public void registerAtomicFunc(String appId, String moduleName, List<String> list, IAtomicInvoke iAtomicInvoke, String version) {
        LogHelper.w("IntraVrClientManager", "registerAtomicFunc appId = " + appId + " module = " + moduleName + " version:" + version);
        IClient client = getClient(appId);
        if (client != null) {
            client.registerAtomicFunc(moduleName, list, iAtomicInvoke, version);
            this.logicManager.onDmInvokeRegister(client);
            this.container.updateAppInfo(moduleName, client.getPackageName(), client.getAppVersion(), version);
        } else {
            LogHelper.w("IntraVrClientManager", "registerAtomicFunc, failed to get client for appId:" + appId);
        }
        ThreadPool.runLowTaskDelay(new Runnable() {
            @Override
            public void run() {
                LogHelper.w("IntraVrClientManager", "registerAtomicFunc, update atomic module to fusionsdk service.");
                IClient.RpcAtomicModuleBean highestVersionAtomicModule = VrClientManager.this.getHighestVersionAtomicModule(moduleName);
                if (highestVersionAtomicModule == null || highestVersionAtomicModule.atomicModule == null) {
                    LogHelper.w("IntraVrClientManager", "registerAtomicFunc, failed to get atomic bean:" + highestVersionAtomicModule);
                    return;
                }
                VrClientManager.this.broadcastAtomicVersionChangeToClients(highestVersionAtomicModule);
                VrClientManager.this.notifyAtomicModuleRegister(highestVersionAtomicModule);
            }
        }, 0L);
    }

    @Override
    public void registerDmRequestProxy(String appId, IDmRequestProxy iDmRequestProxy) {
        IClient client = getClient(appId);
        if (client != null) {
            client.setDmRequestProxy(iDmRequestProxy);
            client.setNetEnv(this.logicManager.getNetEnv());
        }
    }

    @Override
    public void registerRpcModule(String appId, String moduleName, IRPCAtomicModule iRPCAtomicModule) {
        LogHelper.d("IntraVrClientManager", "registerAtomicCommonInterface,  appId:" + appId + " module: " + moduleName + ", interface:" + iRPCAtomicModule);
        IClient client = getClient(appId);
        if (client != null) {
            client.registerAtomicCommonInterface(moduleName, iRPCAtomicModule);
        } else {
            LogHelper.w("IntraVrClientManager", "registerAtomicCommonInterface, failed to get client for appId:" + appId);
        }
    }

    @Override
    public void registerSubSceneWakeup(String appId, SubWakeupScene subWakeupScene) {
        LogHelper.w("IntraVrClientManager", "registerSubSceneWakeup appId = " + appId + " scene = " + subWakeupScene.toString());
        IClient client = getClient(appId);
        if (client != null) {
            client.registerSubsceneWakeup(subWakeupScene);
            registerToEngine();
        }
    }

    @Override
    public void registerTaesInfoSync(String appId, IContextInfoSyncCallback callback) {
        IClient client = getClient(appId);
        if (client != null && callback != null) {
            client.setTaesInfoSyncCallback(callback);
            if (this.accountSynced && this.locationSynced) {
                try {
                    client.getTaesInfoSyncCallback().accountSyncEnable(false);
                    client.getTaesInfoSyncCallback().locationSyncEnable(false);
                    client.enableAccountSync(false);
                    client.enableLocationSync(false);
                    return;
                } catch (Exception e) {
                    LogHelper.e("IntraVrClientManager", "Disable AesInfoSyncCallback called fail:" + client.getAppId(), e);
                    return;
                }
            }
            try {
                this.accountSyncAppId = appId;
                this.locationSyncAppId = appId;
                client.getTaesInfoSyncCallback().accountSyncEnable(true);
                client.getTaesInfoSyncCallback().locationSyncEnable(true);
                client.enableAccountSync(true);
                client.enableLocationSync(true);
                if (this.activeClient == null) {
                    this.activeClient = client;
                }
            } catch (Exception e2) {
                LogHelper.e("IntraVrClientManager", "Enable AesInfoSyncCallback called fail:" + client.getAppId(), e2);
            }
        }
    }

    @Override
    public void registerWakeupCallback(String appId, IWakeupCallback callback) {
        IClient client = getClient(appId);
        if (client != null) {
            client.registerWakeupCallback(callback);
        }
    }

    @Override
    public void registerWakeupEvents(String appId, String sceneId, Set<WakeUpEvent> set) {
        IClient client = getClient(appId);
        if (client != null) {
            client.registerSceneWakeupEvent(sceneId, set);
            registerToEngine();
        }
    }

    @Override
    public void removeSpeechActiveListener(ISpeechActiveListener iSpeechActiveListener) {
        LogHelper.w("IntraVrClientManager", "removeSpeechActiveListener: listener = " + iSpeechActiveListener);
        synchronized (this.speechActiveListeners) {
            this.speechActiveListeners.remove(iSpeechActiveListener);
        }
    }

    @Override
    public void removeVisionBubbleStatusListener(IVisionBubbleStatusListener iVisionBubbleStatusListener) {
        LogHelper.w("IntraVrClientManager", "removeVisionBubbleStatusListener: listener = " + iVisionBubbleStatusListener);
        synchronized (this.visionBubbleListeners) {
            this.visionBubbleListeners.remove(iVisionBubbleStatusListener);
        }
    }

    @Override
    public void resetState(String appId) {
        IClient client = getClient(appId);
        if (client != null) {
            client.resetState();
            return;
        }
        LogHelper.w("IntraVrClientManager", "resetState client is null");
    }

    @Override
    public String queryPackage(String str, int requestType, String queryText) {
        Input input = new Input();
        boolean isClient = false;
        String name;
        if (requestType == 0) {
            name = "dm.action.result";
        } else if (requestType == 1) {
            name = "dm.session.close";
        } else if (requestType == 2) {
            name = "dm.client.event";
            isClient = true;
        } else if (requestType != 3) {
            name = "";
        } else {
            name = "nlu.input.text";
            input.mText = queryText;
            isClient = true;
        }
        return this.container.getDmRequestStr(isClient, name, null, input);
    }

    /**
     * Kept as a separate entry point; it only rebuilds the engine keyword set.
     */
    public final void updateWakeupWords() {
        registerToEngine();
    }

    @Override
    public void setActiveScene(String appId) {
        LogHelper.w("IntraVrClientManager", "onClientBinderDied appId = " + appId);
        IClient client = getClient(appId);
        if (client != null) {
            client.unregisterSceneWakeup();
            client.unregisterAllSubSceneWakeup();
            updateWakeupWords();
            client.setClientConnected(false);
            clearClientContext(client);
            if (appId.equals(this.accountSyncAppId)) {
                this.accountSynced = false;
            }
            if (appId.equals(this.locationSyncAppId)) {
                this.locationSynced = false;
            }
            synchronized (this.clientLock) {
                if (client == this.activeClient) {
                    // look for another connected client to take over as the active proxy
                    boolean successorFound = false;
                    // The loop runs before the leaving client is removed, so it visits that client
                    // too. Clients with an empty app id or the id "0000" are skipped. Enabling a
                    // role here does not set accountSynced or locationSynced, so each later
                    // eligible client also takes any role that was unsynced and overwrites the
                    // holder id.
                    for (IClient iClient : this.clients) {
                        String appId2 = iClient.getAppId();
                        if (!TextUtils.isEmpty(appId2) && !appId2.equals("0000")) {
                            try {
                                if (!this.locationSynced) {
                                    this.locationSyncAppId = appId2;
                                    iClient.getTaesInfoSyncCallback().locationSyncEnable(true);
                                    iClient.enableLocationSync(true);
                                }
                                if (!this.accountSynced) {
                                    this.accountSyncAppId = appId2;
                                    iClient.getTaesInfoSyncCallback().accountSyncEnable(true);
                                    iClient.enableAccountSync(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogHelper.e("IntraVrClientManager", "enable AesInfoSyncCallback called fail:" + iClient.getAppId());
                            }
                            // Setting successorFound means only the first connected client wins.
                            // Later clients may still pick up sync roles that remain unsynced.
                            if (iClient.getClientConnected(true) && !successorFound) {
                                LogHelper.w("IntraVrClientManager", "get bak client for active proxy appId = " + iClient.getAppId());
                                this.activeClient = iClient;
                                successorFound = true;
                                if (this.locationSynced && this.accountSynced) {
                                    // Leaves the loop once a successor is found only if both flags
                                    // were already true before this call.
                                    break;
                                }
                            }
                        }
                    }
                    // No eligible connected client was found, so the active proxy is cleared.
                    if (!successorFound) {
                        LogHelper.e("IntraVrClientManager", "not get bak client for active proxy.");
                        this.activeClient = null;
                    }
                }
                // Removed last, after the successor search, so the set still held the client
                // during every step above.
                this.clients.remove(client);
            }
        }
    }

    @Override
    public void setAccount(String appId, Account account) {
        if (account != null) {
            String wecarId = account.mWecarId;
            String channel = account.mChannel;
            String userId = account.mUserId;
            String deviceId = account.mDeviceId;
            LogHelper.d("IntraVrClientManager", "updateWecarAccountInfo onSuccess, weCarId = " + wecarId + " ,channel:" + channel + " ,userId:" + userId + " ,deviceId:" + deviceId);
            this.container.setChannelId(channel);
            this.container.setWecarId(wecarId);
            this.container.setDeviceId(deviceId);
            this.container.setUserId(userId);
            this.container.pushDeviceInfo();
            this.accountSynced = true;
            this.accountSyncAppId = appId;
            disableOtherClientsSync(appId, 0);
        }
    }

    @Override
    public void setAppName(String appId, String name) {
        LogHelper.d("IntraVrClientManager", "setAppName appId = " + appId + " name = " + name);
        IClient client = getClient(appId);
        if (client != null) {
            client.setAppName(name);
        }
    }

    @Override
    public void setClientPageType(String appId, String pageType) {
        IClient client = getClient(appId);
        if (client == null) {
            return;
        }
        client.setCurrPageType(pageType);
    }

    @Override
    public void setClientSdkVersion(String appId, String clientVersion) {
        LogHelper.d("IntraVrClientManager", "setClientSdkVersion appId = " + appId + " clientVersion = " + clientVersion);
        IClient client = getClient(appId);
        if (client != null) {
            client.setClientSdkVersion(clientVersion);
        }
    }

    @Override
    public void setDmSession(String str, String appName, String moduleName, String uiContext) {
        LogHelper.w("IntraVrClientManager", "updateUiViewBeansInfo: appName = " + appName + "module = " + moduleName);
        VisionTextService visionTextService = this.visionTextService;
        if (visionTextService == null) {
            LogHelper.e("IntraVrClientManager", "vision manager not init yet!!");
            return;
        }
        String appId = visionTextService.getAppId();
        if ("WITH_PKG".equals(appId)) {
            this.visionTextService.updateClientVisionText(str, uiContext);
        } else if ("DEFAULT".equals(appId)) {
            ContextInfoContainer2 iContextInfoContainer2 = this.container;
            if (iContextInfoContainer2 == null) {
                LogHelper.e("IntraVrClientManager", "Container not init yet!!");
                return;
            }
            iContextInfoContainer2.updateUiContext(moduleName, uiContext);
            this.logicManager.updateContextInfo();
        }
    }

    @Override
    public void setMiniProgramState(String mppStatusJson) {
        synchronized (this.mppLock) {
            if (!TextUtils.isEmpty(mppStatusJson)) {
                ClientSyncMppStatus clientSyncMppStatus = GsonUtils.fromJson(mppStatusJson, ClientSyncMppStatus.class);
                if (clientSyncMppStatus != null) {
                    this.mppStatus.mFrontMiniApp = clientSyncMppStatus.mFrontMiniApp;
                    this.mppStatus.mPlayingMiniApp = clientSyncMppStatus.mPlayingMiniApp;
                    // the mini app with id 60441 is never remembered as the last one
                    if (clientSyncMppStatus.mFrontMiniApp != null && !TextUtils.isEmpty(clientSyncMppStatus.mFrontMiniApp.mMppId) && "60441".compareTo(clientSyncMppStatus.mFrontMiniApp.mMppId) != 0) {
                        this.mppStatus.mLastFrontMiniApp = new MppInfo(clientSyncMppStatus.mFrontMiniApp.mMppId, clientSyncMppStatus.mFrontMiniApp.mMppName);
                    }
                    if (clientSyncMppStatus.mPlayingMiniApp != null && !TextUtils.isEmpty(clientSyncMppStatus.mPlayingMiniApp.mMppId) && "60441".compareTo(clientSyncMppStatus.mPlayingMiniApp.mMppId) != 0) {
                        this.mppStatus.mLastPlayingMiniApp = new MppInfo(clientSyncMppStatus.mPlayingMiniApp.mMppId, clientSyncMppStatus.mPlayingMiniApp.mMppName);
                    }
                    return;
                }
            }
            this.mppStatus.mFrontMiniApp = null;
            this.mppStatus.mPlayingMiniApp = null;
        }
    }

    @Override
    public void setPackageName(String appId, String packageName) {
        LogHelper.d("IntraVrClientManager", "setPackageName appId = " + appId + " packageName = " + packageName);
        IClient client = getClient(appId);
        if (client != null) {
            client.setPackageName(packageName);
        }
    }

    /**
     * Rebuilds the complete keyword set from every client on each call, so the engine always gets
     * the union of all current scenes, not a delta. The lock is released before the engine is
     * called, and an empty word makes collectSceneKeywords throw before the engine is updated.
     */
    public final void registerToEngine() {
        Set<KeywordConfig> hashSet = new HashSet<>();
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                Set<KeywordConfig> clientKeywords = collectClientKeywords(iClient);
                if (clientKeywords != null && clientKeywords.size() > 0) {
                    hashSet.addAll(clientKeywords);
                }
            }
        }
        LogHelper.d("IntraVrClientManager", "registerToEngine : " + hashSet.size());
        this.wakeupImpl.updateWakeupWords(hashSet);
    }

    @Override
    public void syncClientState(String appId, long state) {
        LogHelper.d("IntraVrClientManager", "syncClientState appId = " + appId + " state = " + state);
        IClient client = getClient(appId);
        if (client != null) {
            client.syncClientState(state);
            if ((2 & state) > 0) {
                this.activeAppName = client.getAppName();
            }
            if ((state & 1) > 0) {
                this.sceneAppName = client.getAppName();
            }
            this.logicManager.scheduleScanBizApp();
        }
    }

    @Override
    public void syncDmAction(int code, String dmAction, boolean isTextToSemantic, int analyseTextId) {
        try {
            this.logicManager.handleResponse(code, dmAction, isTextToSemantic, analyseTextId);
        } catch (Exception e) {
            LogHelper.e("IntraVrClientManager", "syncDmAction error:" + e.toString());
        }
    }

    @Override
    public void unregisterClient(String appId) {
        LogHelper.w("IntraVrClientManager", "unregisterAllSubSceneWakeup appId = " + appId);
        IClient client = getClient(appId);
        if (client != null) {
            client.unregisterAllSubSceneWakeup();
            updateWakeupWords();
        }
    }

    @Override
    public void unregisterSceneWakeup(String appId) {
        LogHelper.w("IntraVrClientManager", "unregisterSceneWakeup appId = " + appId);
        IClient client = getClient(appId);
        if (client != null) {
            client.unregisterSceneWakeup();
            updateWakeupWords();
        }
    }

    @Override
    public void unregisterSceneWakeupEvent(String appId, String sceneId, String eventId) {
        IClient client = getClient(appId);
        if (client != null) {
            client.unregisterSceneWakeupEvent(sceneId, eventId);
            registerToEngine();
        }
    }

    @Override
    public void unregisterSubSceneWakeup(String appId, String sceneId) {
        LogHelper.w("IntraVrClientManager", "unregisterSubSceneWakeup appId = " + appId);
        IClient client = getClient(appId);
        if (client != null) {
            SubWakeupScene subWakeupScene = client.getSubWakeupScene(sceneId);
            if (subWakeupScene == null) {
                return;
            }
            client.unregisterSubsceneWakeup(subWakeupScene);
            updateWakeupWords();
        }
    }

    @Override
    public void updateLocation(String appId, LocationInfo locationInfo) {
        if (locationInfo != null) {
            this.locationSynced = true;
            this.locationSyncAppId = appId;
            disableOtherClientsSync(appId, 1);
        }
        this.container.updateLocation(locationInfo);
    }

    /**
     * Finds the dispatcher in ServiceRegistry and skips with a log when none is registered; this
     * variant targets one app and is used by onConnect.
     */
    public final void notifyAtomicModuleRegisterForApp(IClient.RpcAtomicModuleBean bean, String appId) {
        IDispatcher dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if (dispatcher == null) {
            LogHelper.w("IntraVrClientManager", "notifyAtomicModuleRegister, dispatcher is null.");
            return;
        }
        LogHelper.w("IntraVrClientManager", "notifyAtomicModuleRegister, atomic module:" + bean.moduleName + ", version:" + bean.version);
        dispatcher.notifyAtomicModuleRegister(bean.moduleName, bean.atomicModule, appId);
    }

    /**
     * Broadcast variant without an app id, used by the task queued in registerAtomicFunc.
     */
    public final void notifyAtomicModuleRegister(IClient.RpcAtomicModuleBean bean) {
        IDispatcher dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if (dispatcher == null) {
            LogHelper.w("IntraVrClientManager", "notifyAtomicModuleRegister, dispatcher is null.");
            return;
        }
        LogHelper.w("IntraVrClientManager", "notifyAtomicModuleRegister, atomic module:" + bean.moduleName + ", version:" + bean.version);
        dispatcher.notifyAtomicModuleRegister(bean.moduleName, bean.atomicModule);
    }

    /**
     * Every client is told, including the one that provides the module.
     */
    public final void broadcastAtomicVersionChangeToClients(IClient.RpcAtomicModuleBean bean) {
        synchronized (this.clientLock) {
            for (IClient iClient : this.clients) {
                iClient.onAtomicVersionChange(bean);
            }
        }
    }

    /**
     * Keeps the bean whose version compares greater under StringUtils.compareTo. With equal
     * versions the first one found stays, and null is returned when no client offers the module.
     */
    public final IClient.RpcAtomicModuleBean getHighestVersionAtomicModule(String moduleName) {
        IClient.RpcAtomicModuleBean rpcAtomicModuleBean;
        synchronized (this.clientLock) {
            rpcAtomicModuleBean = null;
            for (IClient iClient : this.clients) {
                IClient.RpcAtomicModuleBean atomicCommonInterface = iClient.getAtomicCommonInterface(moduleName);
                if ((rpcAtomicModuleBean == null && atomicCommonInterface != null) || (atomicCommonInterface != null && StringUtils.compareTo(atomicCommonInterface.version, rpcAtomicModuleBean.version) > 0)) {
                    rpcAtomicModuleBean = atomicCommonInterface;
                }
            }
        }
        LogHelper.w("IntraVrClientManager", "getHighestVersionAtomicModule, atomic module :" + rpcAtomicModuleBean);
        return rpcAtomicModuleBean;
    }

    @Override
    public void onWakeup(int i, String result, String extra, int errorCode) {
        LogHelper.d("IntraVrClientManager", "onWakeup: result = " + result);
        try {
            JSONObject jSONObject = new JSONObject(result);
            int optInt = jSONObject.optInt("channel");
            String optString = jSONObject.optString("keyword");
            synchronized (this.clientLock) {
                dispatchWakeup(optString, this.clients, optInt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dispatchWakeupEvent(String appId, String sceneId, WakeUpEvent wakeUpEvent) {
        IClient client = getClient(appId);
        if (client != null) {
            client.registerSceneWakeupEvent(sceneId, wakeUpEvent);
            registerToEngine();
        }
    }

    @Override
    public void setSceneTags(String appId, String sceneId, Set<String> set) {
        IClient client = getClient(appId);
        if (client != null) {
            client.unregisterSceneWakeupEvent(sceneId, set);
            registerToEngine();
        }
    }
}
