/*
 * Holds an IPCModule and answers every IFusionService call with a fixed value. The status and
 * lookup checks return false, and the module, record and Bundle results are null. sendInvoke
 * returns an empty byte array, and the void calls do nothing.
 */
package com.tencent.wecarspeech.fusionsdk.inner.service;

import android.os.Bundle;

import com.lanvenex.component.ipc.IPCModule;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;

public class RemoteFusionServiceAdapter implements IFusionService {

    /**
     * Set once, from the constructor.
     */
    private IPCModule mIPCModule;
    public RemoteFusionServiceAdapter(IPCModule ipcModule) {
        mIPCModule = ipcModule;
    }

    @Override
    public void invoke(Bundle param, IAtomicInvokeCallBack result) {

    }

    @Override
    public byte[] sendInvoke(String commandId, String commandParam, byte[] bData) {
        // Returns a zero-length array rather than null.
        return new byte[0];
    }

    @Override
    public boolean applyRecordStatus() {
        return false;
    }

    @Override
    public boolean getRecordStatus() {
        return false;
    }

    @Override
    public boolean releaseRecordStatus() {
        return false;
    }


    @Override
    public void cancelAudioRecord(String recordId) {

    }

    @Override
    public void stopAudioRecord(String recordId) {

    }

    @Override
    public AudioRecordResult startAudioRecordSync(AudioRecordParam recordParam, IRecordCallback recordCallback) {
        // Null here, as with both getAtomicModule overloads and invoke(Bundle) below; callers must
        // handle a null result.
        return null;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String apiVersion, String interfaceName, boolean isAlive) {
        return null;
    }

    @Override
    public void onAtomicModuleRegister(String processName, IRPCAtomicModule atomicModuleManager) {

    }

    @Override
    public void sendRecordData(byte[] audioData, int length) {

    }

    @Override
    public boolean isImplAtomicModule(String processName, String interfaceName, boolean isAlive) {
        return false;
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String interfaceName, boolean isAlive) {
        return null;
    }

    @Override
    public Bundle invoke(Bundle bundle) {
        return null;
    }

}
