/*
 * Implements the IFusionServiceIPC calls that remote SDK packages make. Remote-service
 * registration goes to the IServerDispatcher, and raw commands go to the IRemoteProcess, or to the
 * PendingCommandQueue while none is registered. Atomic-module queries and invokes go to the
 * ITextEngineInvoke, and record data goes to the AudioRecorder on a dedicated thread. Each
 * collaborator is fetched from ServiceRegistry at call time, so later registrations take effect
 * without recreating this object. The recording control methods do nothing and return null or
 * false.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.Keep;

import app.registry.ServiceRegistry;
import recorder.AudioRecorder;

import com.lanvenex.component.ipc.IIPCCall;
import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineInvoke;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.process.IRemoteProcess;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.IFusionServiceIPC;
import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.fusionsdk.sdk.record.IRecorder;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;

@Keep
public class FusionServiceRPCObject implements IFusionServiceIPC {

    public static final String TAG = "FusionServiceRPCObject";

    /**
     * Created lazily by ensureHandler on the first sendRecordData and then kept for the object's
     * lifetime.
     */
    public Handler mRecordHandler;
    public HandlerThread mRecordThread;

    @Override
    public void registerRemoteService(String packageName, IFusionServiceIPC fusionServiceIPC) {
        LogHelper.warn(TAG, "registerRemoteService, pkgName:" + packageName);
        // A null IPC object or a missing dispatcher is logged and ignored, so that registration is
        // dropped.
        if (fusionServiceIPC == null){
            LogHelper.warn(TAG, "registerRemoteService, fusionServiceIPC is null.");
            return;
        }
        IDispatcher dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if ( dispatcher == null){
            LogHelper.warn(TAG, "registerRemoteService, dispatcher is null.");
            return;
        }
        dispatcher.onRegisterRemoteService(packageName, fusionServiceIPC);
    }

    @Override
    public byte[] sendInvoke(String packageName, String command, byte[] data) {
        // Queued commands get this empty array as their reply, since they run later.
        byte[] response = new byte[0];
        // 唤醒逻辑在IRemoteProcess中处理
        IRemoteProcess remoteProcess = ServiceRegistry.get(IRemoteProcess.class);
        // data may be null here; the log substitutes an empty array before decoding it.
        LogHelper.debugWithTag(TAG, "invoke by FusionSdk:" + packageName
                + " command:" + command
                + " data: " + new String(data == null ? new byte[0] : data)
                + " remoteProcess:" + remoteProcess);
        if (remoteProcess == null) {
            // 本地服务未就绪，将命令写入缓存队列
            PendingCommandQueue.getInstance().enqueue(packageName, command, data);
        } else {
            response = remoteProcess.procRemote(packageName, command, data);
        }
        return response;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String pkgName, String moduleName, boolean iSSync) {
        // When no text engine is registered, the result is null after a warning.
        ICall textEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
        if (textEngineInvoke != null){
            return textEngineInvoke.getAtomicModule(pkgName, moduleName, iSSync);
        }else{
            LogHelper.warn(TAG, "getAtomicModuleCommonInterface, textEngineInvoke is null.");
            return null;
        }
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String moduleName, boolean iSSync) {
        // The overloads without a package pass null as pkgName to the three-argument form.
        return getAtomicModule(null, moduleName, iSSync);
    }

    @Override
    public void onAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule) {
    }

    @Override
    public boolean isImplAtomicModule(String pkgName, String moduleName, boolean iSSync) {
        ICall textEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
        if (textEngineInvoke != null){
            return textEngineInvoke.isImplAtomicModule(pkgName, moduleName, iSSync);
        }else{
            LogHelper.warn(TAG, "isImplAtomicModule, textEngineInvoke is null.");
        }
        return false;
    }

    @Override
    public boolean isImplAtomicModule(String moduleName, boolean iSSync) {
        return isImplAtomicModule(null, moduleName, iSSync);
    }

    @Override
    public Bundle invoke(Bundle bundle) {
        ICall textEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
        if (textEngineInvoke != null){
            return textEngineInvoke.invoke(bundle);
        }else{
            LogHelper.warn(TAG, "invokeAtomic, textEngineInvoke is null." );
            // Without a text engine, the caller gets an error bundle built with code -9.
            return Response.addResponseString2Bundle(-9, null);
        }
    }

    @Override
    public void invoke(Bundle bundle, IAtomicInvokeCallBack callback) {
        ICall textEngineInvoke = ServiceRegistry.get(ITextEngineInvoke.class);
        if (textEngineInvoke != null){
            textEngineInvoke.invoke(bundle, callback);
        }else{
            LogHelper.warn(TAG, "invokeAtomic, textEngineInvoke is null." );
            // The callback is answered at once on the calling thread, with the same error bundle
            // that the synchronous invoke returns.
            callback.onResponse(Response.addResponseString2Bundle(-9, null));
        }
    }

    @Override
    public IIPCCall getDaemonRepresentation() {
        return ICall.RepresentationHolder.sRepresentation;
    }

    @Override
    public void sendRecordData(byte[] bytes, int i) {
        ensureHandler();
        // Work is posted to a single HandlerThread that runs posts in FIFO order, so chunks reach
        // the recorder in arrival order without blocking the IPC caller. The recorder is looked up
        // per chunk, and chunks are dropped while none is registered.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                IRecorder.IRecorderCallback recorder = ServiceRegistry.get(AudioRecorder.class);
                if (recorder != null) {
                    recorder.onDataProcessed(bytes, i);
                }
            }
        });
    }

    @Override
    public void cancelAudioRecord(String s) {

    }

    @Override
    public AudioRecordResult startAudioRecordSync(AudioRecordParam audioRecordParam, IRecordCallback iRecordCallback) {
        return null;
    }

    @Override
    public void stopAudioRecord(String s) {

    }

    @Override
    public boolean getRecordStatus() {
        return false;
    }

    @Override
    public boolean applyRecordStatus() {
        return false;
    }

    @Override
    public boolean releaseRecordStatus() {
        return false;
    }

    /**
     * Synchronized so that concurrent first calls start only one thread. getLooper blocks until
     * the thread's looper is ready and returns null only if the thread is no longer alive.
     */
    private synchronized void ensureHandler() {
        if (mRecordHandler == null){
            mRecordThread = new HandlerThread("mixsdk-recorder");
            mRecordThread.start();
            Looper looper = mRecordThread.getLooper();
            if (looper != null){
                mRecordHandler = new Handler(looper);
            }else{
                LogHelper.debugWithTag(TAG,"looper should not be null!");
            }
        }
    }
    private void postRunnable(Runnable r){
        mRecordHandler.post(r);
    }
}
