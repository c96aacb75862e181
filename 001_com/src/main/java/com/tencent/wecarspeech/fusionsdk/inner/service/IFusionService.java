/*
 * Describes one remote fusion service. Besides the atomic-module calls it inherits from ICall, it
 * takes raw invokes, handles audio recording and its status, and receives announcements of
 * registered atomic modules.
 */
package com.tencent.wecarspeech.fusionsdk.inner.service;

import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;

public interface IFusionService extends ICall {

    byte[] sendInvoke(String commandId, String commandParam, byte[] bData);

    boolean applyRecordStatus();

    boolean getRecordStatus();

    boolean releaseRecordStatus();

    void cancelAudioRecord(String recordId);

    void stopAudioRecord(String recordId);

    AudioRecordResult startAudioRecordSync(AudioRecordParam recordParam, IRecordCallback recordCallback);

    /**
     * This lookup takes an isAlive flag and no namespace, unlike the getAtomicModule that ICall
     * declares.
     */
    IRPCAtomicModule getAtomicModule(String interfaceName, boolean isAlive);

    void sendRecordData(byte[] audioData, int length);

    void onAtomicModuleRegister(String moduleName, IRPCAtomicModule atomicModule);
}
