/*
 * Implements IServerDispatcher as a thin forwarder. Each invocation, command, connection,
 * atomic-module and remote-service call passes unchanged to a single DispatchImpl created from the
 * constructor's tag, and its result is returned as is. init hands the Context to that DispatchImpl
 * through attachContext. The recording calls (applyRecordStatus, getRecordStatus,
 * releaseRecordStatus, cancelAudioRecord, stopAudioRecord and startAudioRecordSync) never reach
 * DispatchImpl: they return false or null, or do nothing.
 */
package com.tencent.wecarspeech.fusionsdk.inner.dispatcher;

import android.content.Context;
import android.os.Bundle;

import com.tencent.wecarspeech.fusionsdk.inner.service.IFusionService;
import com.tencent.wecarspeech.fusionsdk.inner.service.ktipc.IFusionServiceIPC;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;

import java.util.List;

public class FusionSdkDispatcher implements IServerDispatcher {

    /**
     * Protected so subclasses can reach the same DispatchImpl that every forwarding method here
     * uses; it is set once, in the constructor.
     */
    protected DispatchImpl mDispatchImpl;
    /**
     * The tag goes straight to DispatchImpl, which is created once for each dispatcher instance.
     */
    public FusionSdkDispatcher(String TAG) {
        mDispatchImpl = new DispatchImpl(TAG);
    }

    @Override
    public void init(Context context) {
        mDispatchImpl.attachContext(context);
    }

    @Override
    public void invoke(String moduleName, Bundle param, IAtomicInvokeCallBack result) {
        mDispatchImpl.invoke(moduleName, param, result);
    }


    @Override
    public int sendCommand(String moduleName, String commandId, byte[] commandParam, GetDataCallback dataCallback) {
        return mDispatchImpl.sendCommand(moduleName, commandId, commandParam, dataCallback);
    }

    @Override
    public boolean applyRecordStatus(String moduleName) {
        return false;
    }

    @Override
    public boolean getRecordStatus(String moduleName) {
        return false;
    }

    @Override
    public boolean releaseRecordStatus(String moduleName) {
        return false;
    }

    @Override
    public void cancelAudioRecord(String moduleName, String recordId) {

    }

    @Override
    public void stopAudioRecord(String moduleName, String recordId) {

    }

    @Override
    public byte[] sendCommandSync(String moduleName, String commandId, byte[] commandParam) {
        return mDispatchImpl.sendCommandSync(moduleName, commandId, commandParam);
    }

    @Override
    public void keepConnection(String moduleName, IDispatcher.IServiceConnectListener connectListener) {
        mDispatchImpl.keepConnection(moduleName, connectListener);
    }

    @Override
    public AudioRecordResult startAudioRecordSync(String moduleName, AudioRecordParam recordParam, IRecordCallback recordCallback) {
        return null;
    }

    @Override
    public void addConnectionListener(IDispatcher.ConnectionListener listener) {
        mDispatchImpl.addConnectionListener(listener);
    }

    @Override
    public void notifyAtomicModuleRegister(String processName, IRPCAtomicModule module) {
        mDispatchImpl.notifyAtomicModuleRegister(processName, module);
    }

    @Override
    public void notifyAtomicModuleRegister(String processName, IRPCAtomicModule module, String version) {
        mDispatchImpl.notifyAtomicModuleRegister(processName, module, version);
    }

    @Override
    public void sendRecorderData(String moduleName, byte[] audioData, int length) {
        mDispatchImpl.sendRecorderData(moduleName, audioData, length);
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String TAG, String apiVersion, String interfaceName, boolean isAlive) {
        return mDispatchImpl.getAtomicModule(TAG, apiVersion, interfaceName, isAlive);
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String TAG, String interfaceName, boolean isAlive) {
        return mDispatchImpl.getAtomicModule(TAG, interfaceName, isAlive);
    }

    @Override
    public Bundle invoke(String interfaceName, Bundle bundle) {
        return mDispatchImpl.invoke(interfaceName, bundle);
    }

    @Override
    public boolean isImplAtomicModuleInterface(String processName, String interfaceName, String version, boolean isAlive) {
        return mDispatchImpl.isImplAtomicModuleInterface(processName, interfaceName, version, isAlive);
    }

    @Override
    public boolean isImplAtomicModuleInterface(String processName, String interfaceName, boolean isAlive) {
        return mDispatchImpl.isImplAtomicModuleInterface(processName, interfaceName, isAlive);
    }


    @Override
    public void onRegisterRemoteService(String packageName, IFusionServiceIPC service) {
        mDispatchImpl.onRegisterRemoteService(packageName, service);
    }

    @Override
    public IFusionService getRemoteService(String moduleName) {
        return mDispatchImpl.getRemoteService(moduleName);
    }

    @Override
    public List<String> getRemoteServicePkgName() {
        return mDispatchImpl.getRemoteServicePkgName();
    }
}
