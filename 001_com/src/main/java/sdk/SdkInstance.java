package sdk;

import android.content.Context;

import com.tencent.wecarintraspeech.intervrlogic.ktipc.IntraVrLogicRPCObject;
import com.tencent.wecarintraspeech.intervrlogic.manager.IntraVrLogicManager;
import com.tencent.wecarintraspeech.utils.LogHelper;

import client.registry.SpeechClientManager;
import fusion.IssueConfigHelper;
import fusion.core.VrClientManager;

/**
 * The in-process speech SDK: owns the logic manager (core), the client manager (engine) and the
 * screen-text tracker, wires them together once in init, and keeps the RPC object that serves
 * the clients.
 */
public class SdkInstance {
    private static final String TAG = "SdkInstance";
    private static volatile SdkInstance instance;

    public final Core core = new Core();
    public final VrClientManager engine = new VrClientManager();
    public final IssueConfigHelper vrUiManager = new IssueConfigHelper();
    public IntraVrLogicRPCObject rpcObject;

    /**
     * Holds the logic manager and whether init has run.
     */
    public static class Core {
        public final IntraVrLogicManager logicManager = new IntraVrLogicManager();
        public volatile boolean initialized;

        /**
         * Throws when a client call arrives before SdkInstance.init.
         */
        public void checkInit() {
            if (!initialized) {
                throw new IllegalStateException("speech sdk is not initialized");
            }
        }
    }

    public static SdkInstance getInstance() {
        if (instance == null) {
            synchronized (SdkInstance.class) {
                if (instance == null) {
                    instance = new SdkInstance();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (core.initialized) {
            LogHelper.warn(TAG, "init, already initialized");
            return;
        }
        core.logicManager.init(context, engine, vrUiManager);
        core.initialized = true;
    }

    public SpeechClientManager getEngine() {
        return engine;
    }

    public Core getCore() {
        return core;
    }

    public void registerRpcObject(IntraVrLogicRPCObject rpcObject) {
        this.rpcObject = rpcObject;
    }
}
