/*
 * Routes calls from this process to the fusion services of other packages, each chosen by its
 * package name: atomic-module lookup and invocation, raw commands, audio recording and its record
 * status. Remote services come in through onRegisterRemoteService, and a ConnectionListener hears
 * when a package connects or drops. Atomic modules that register are announced through
 * notifyAtomicModuleRegister.
 */
package com.tencent.wecarspeech.fusionsdk.inner.dispatcher;

import android.os.Bundle;
import com.tencent.wecarspeech.fusionsdk.inner.service.IFusionService;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.IFusionServiceIPC;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;
import java.util.List;

public interface IDispatcher {

    void addConnectionListener(ConnectionListener listener);

    IFusionService getRemoteService(String targetPkg);

    List<String> getRemoteServicePkgName();

    boolean isImplAtomicModuleInterface(String targetPkg, String req, boolean byName);

    boolean isImplAtomicModuleInterface(String targetPkg, String ns, String req, boolean byName);

    /**
     * Returns the remote module as an IRPCAtomicModule; the two overloads mirror
     * isImplAtomicModuleInterface, one with ns and one without.
     */
    IRPCAtomicModule getAtomicModule(String targetPkg, String req, boolean byName);

    IRPCAtomicModule getAtomicModule(String targetPkg, String ns, String req, boolean byName);

    /**
     * The synchronous form returns the answer Bundle, while the other returns nothing and delivers
     * its answer through callBack.
     */
    Bundle invoke(String targetPkg, Bundle bundle);

    void invoke(String targetPkg, Bundle bundle, IAtomicInvokeCallBack callBack);

    /**
     * The second form also names the target package; the first leaves that choice to the
     * implementation.
     */
    void notifyAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule);

    void notifyAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule, String targetPkg);

    void onRegisterRemoteService(String remotePkgName, IFusionServiceIPC serviceKtIPC);

    /**
     * The asynchronous form returns an int and answers later through callback; sendCommandSync
     * returns the answer bytes directly.
     */
    int sendCommand(String targetPkg, String command, byte[] extraData, GetDataCallback callback);

    byte[] sendCommandSync(String targetPkg, String command, byte[] extraData);

    void cancelAudioRecord(String targetPkg, String uuid);

    void stopAudioRecord(String targetPkg, String uuid);

    void sendRecorderData(String targetPkg, byte[] data, int len);

    AudioRecordResult startAudioRecordSync(String targetPkg, AudioRecordParam param, IRecordCallback callback);

    boolean applyRecordStatus(String targetPkg);

    boolean getRecordStatus(String targetPkg);

    boolean releaseRecordStatus(String targetPkg);

    /**
     * Works per remoteService and reports through IServiceConnectListener, which, unlike
     * ConnectionListener, carries no package name, so one listener is needed for each service.
     */
    void keepConnection(String remoteService, IServiceConnectListener listener);

    /**
     * Told when the fusion service of a package connects or goes away.
     */
    interface ConnectionListener {

        void onConnect(String pkg);

        void onDisConnect(String pkg);
    }

    interface IServiceConnectListener {

        void onConnect();

        void onDisconnect();
    }

    /**
     * Gets the answer of a command; null when there is none.
     */
    abstract class GetDataCallback {
        /**
         * Set by the dispatcher: the id of the request, and whether it expired unanswered.
         */
        public int mTaskId;
        public boolean mIsTimeout;

        public abstract void onGetDataResponse(byte[] data);
    }
}
