/*
 * Subclasses FusionSdkDispatcher and forwards each of its six recording calls unchanged to the
 * inherited mDispatchImpl, returning that object's result where there is one.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.FusionSdkDispatcher;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.vframework.IRecordCallback;

public class FusionSdkDispatcherDelegate extends FusionSdkDispatcher {
    /**
     * The package name goes straight to the superclass constructor; nothing else is set up here.
     */
    public FusionSdkDispatcherDelegate(String packageName) {
        super(packageName);
    }

    @Override
    public boolean applyRecordStatus(String businessName) {
        return mDispatchImpl.applyRecordStatus(businessName);
    }

    @Override
    public void cancelAudioRecord(String businessName, String audioRecordId) {
        mDispatchImpl.cancelAudioRecord(businessName, audioRecordId);
    }

    @Override
    public boolean getRecordStatus(String businessName) {
        return mDispatchImpl.getRecordStatus(businessName);
    }

    @Override
    public boolean releaseRecordStatus(String businessName) {
        return mDispatchImpl.releaseRecordStatus(businessName);
    }

    /**
     * The record callback is passed through unwrapped, and the sync result is returned as
     * mDispatchImpl gives it.
     */
    @Override
    public AudioRecordResult startAudioRecordSync(String businessName, AudioRecordParam param, IRecordCallback recordCallback) {
        return  mDispatchImpl.startAudioRecordSync(businessName, param, recordCallback);
    }

    @Override
    public void stopAudioRecord(String businessName, String audioRecordId) {
        mDispatchImpl.stopAudioRecord(businessName, audioRecordId);
    }

}
