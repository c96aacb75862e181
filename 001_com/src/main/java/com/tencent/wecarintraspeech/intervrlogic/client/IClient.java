/*
 * Declares the contract for one connected speech client: identity and version data, foreground and
 * page state, vision text, and wake-up scene and sub-scene registration. It also covers dialogue
 * and context-sync callbacks, plus atomic function modules that are registered and invoked by
 * module and method name. RpcAtomicModuleBean is the one concrete type here. It bundles a
 * package's common atomic module with its ids and version.
 */
package com.tencent.wecarintraspeech.intervrlogic.client;

import com.google.gson.JsonObject;
import com.tencent.wecarspeech.dmatomic.model.IntraDmResponseObject;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;
import com.tencent.wecarspeech.clientsdk.model.WakeUpEvent;
import com.tencent.wecarspeech.clientsdk.model.WakeUpScene;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IAtomicInvoke;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IContextInfoSyncCallback;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IDmRequestProxy;
import com.tencent.wecarspeech.intraspeech.ktipc.callback.IWakeupCallback;
import com.tencent.wecarspeech.vframework.UiViewInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IClient {

    /**
     * module atomic bean.
     */
    class RpcAtomicModuleBean {
        /**
         * Mutable public fields with no constructor, so a bean starts with every value null and is
         * filled in by its creator; getAtomicCommonInterface returns this type and
         * onAtomicVersionChange takes it.
         */
        public String pkgName;
        public String appId;
        public String moduleName;
        public String version;
        public IRPCAtomicModule atomicModule;

        @Override
        public String toString() {
            // Labels fields with m-prefixed names that differ from the actual field names; null
            // fields print as the text null through string concatenation.
            return "RpcAtomicModuleBean{" +
                    "mPkgName='" + pkgName + '\'' +
                    ", mAppID='" + appId + '\'' +
                    ", mModuleName='" + moduleName + '\'' +
                    ", mVersion='" + version + '\'' +
                    ", mAtomicModule=" + atomicModule +
                    '}';
        }
    }

    /**
     * 获取包名.
     */
    public String getPackageName();

    /**
     * 获取当前客户端是否在前台.
     */
    public boolean isInFront();

    /**
     * 设置当前页面类型, 表示app自定义的页面.
     */
    public void setCurrPageType(String type);

    /**
     * 获取当前页面类型.
     */
    public String getCurrPageType();

    public void setAppId(String id);

    public String getAppId();

    /**
     * 版本号.
     */
    public String getAppVersion();

    /**
     * 获取序列化状态信息.
     * @return json status object.
     */
    public JsonObject getCurrentStateInfo();

    /**
     * 获取业务别名.
     */
    public String getAlias();

    /**
     * 设置客户端别名.
     */
    public void setAlias(String alias);

    /**
     * 当前的TAES版本号.
     */
    public String getClientSdkVersion();

    /**
     * 当前的taes版本号.
     */
    public void setClientSdkVersion(String sdkVersion);

    /**
     * 当前界面的文本信息.
     */
    public List<UiViewInfo> getVisionTextList();

    public void setVisionTextList(List<UiViewInfo> visionTextList);

    public String getClientInfo();

    /**
     * 重置状态.
     */
    public void resetState();

    /**
     * 注册scene命令对象.
     */
    public void registerSceneWakeup(WakeUpScene wakeupObj);

    /**
     * 注销scene命令对象.
     */
    public void unregisterSceneWakeup();

    /**
     * 命中场景命令.
     * @return 命中的场景.
     */
    public WakeUpScene satisfySceneWakeup(String event);

    /**
     * 获取命中的场景.
     */
    public WakeUpScene getSceneWakeup();

    /**
     * Carries the matched command id, word id, word text and slot count of a scene wake-up; the
     * command id is a long here, while registerSceneWakeupEvent takes it as a String.
     */
    public void onSceneWakeup(long cmdId, String wordId, String wordText, int slotSize);

    public void setDmRequestProxy(IDmRequestProxy dmProxy);

    public IDmRequestProxy getDmRequestProxy();

    public void setTaesInfoSyncCallback(IContextInfoSyncCallback callback);

    public IContextInfoSyncCallback getTaesInfoSyncCallback();

    public void setNetEnv(String netEnv);

    public void setPackageName(String pkgName);

    public boolean isAgreed();

    public void enableAccountSync(boolean enable);

    public boolean accountSyncEnabled();

    public void enableLocationSync(boolean enable);

    public boolean locationSyncEnabled();

    public boolean isSupportInputObject();

    public void setAppName(String appName);

    /**
     * @return 是否存活.
     */
    public boolean isAlive();

    public void setClientConnected(boolean connected);

    public boolean getClientConnected(boolean reset);

    public void syncClientState(long state);

    public long getState();

    public boolean isPlaying();

    public boolean isWakeupWordRegistered();

    /**
     * These overloads come in pairs, one for a single item and one for a set, and each returns a
     * WakeUpScene; registration passes WakeUpEvent objects while unregistration passes String
     * keys.
     */
    public WakeUpScene registerSceneWakeupEvent(String cmdId, Set<WakeUpEvent> events);

    public WakeUpScene registerSceneWakeupEvent(String cmdId, WakeUpEvent event);

    public WakeUpScene unregisterSceneWakeupEvent(String cmdId, Set<String> keys);

    public WakeUpScene unregisterSceneWakeupEvent(String cmdId, String key);

    public String getAppName();

    public Set<String> getAtomicModuleNames();

    public boolean isAtomicModuleNameMatched(String moduleName);

    public String getModuleByFuncName(String methodName);

    public boolean isAtomicFuncMatched(String methodName, String curr, String dst);

    /**
     * Two invokeAtomicFunc overloads exist: this one passes a domain and DM action, reports
     * through a callback and also returns a boolean; the one below passes a raw Map with an
     * interruption flag and returns nothing.
     */
    public boolean invokeAtomicFunc(String moduleName, String methodName, String domain, IntraDmResponseObject.DmAction action, IAtomicInvokeCallBack callback);

    public RpcAtomicModuleBean getAtomicCommonInterface(String pkgName);

    public void invokeAtomicFunc(String moduleName, String methodName, Map map, boolean interruption);

    /**
     * Binds a list of method names under one module name to a single IAtomicInvoke with a version
     * string, the names later checked through getModuleByFuncName and isAtomicFuncMatched.
     */
    public void registerAtomicFunc(String moduleName, List<String> methodNames, IAtomicInvoke iInvoke, String version);

    /**
     * Takes the package name and module pair that getAtomicCommonInterface looks up by package
     * name and returns wrapped in RpcAtomicModuleBean.
     */
    public void registerAtomicCommonInterface(String pkgName, IRPCAtomicModule atomicModule);

    public void onAtomicVersionChange(RpcAtomicModuleBean module);

    public void registerWakeupCallback(IWakeupCallback wakeupCallback);

    public void registerSubsceneWakeup(SubWakeupScene scene);

    /**
     * Sub-scenes can be removed by object, by String key or all at once; getSubWakeupScene looks
     * one up by the same kind of key.
     */
    public void unregisterSubsceneWakeup(SubWakeupScene scene);

    public void unregisterSubsceneWakeup(String key);

    public void unregisterAllSubSceneWakeup();

    public SubWakeupScene satisfySubsceneWakeup(String event);

    public SubWakeupScene getSubWakeupScene(String key);

    public WakeUpScene getSceneById(String key);

    public Set<String> getModuleKeySet();

    public List<SubWakeupScene> getSubWakeupSceneSet();

}
