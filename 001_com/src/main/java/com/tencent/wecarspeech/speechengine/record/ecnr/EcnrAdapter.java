/*
 * Keeps a record config and an ECNR config, which init fills and backs with new default objects
 * when either argument is null. getRecordConfig and getEcnrConfig return those stored objects.
 * isInit returns false, the cache getters and getCustomRecorder return null, and the listener
 * methods do nothing. setAudioSource writes onto whichever record config is stored at the time of
 * the call.
 */
package com.tencent.wecarspeech.speechengine.record.ecnr;

import com.tencent.wecarintraspeech.server.ecnradapter.EcnrConfig;
import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.server.ecnradapter.RecordConfig;

import recorder.CustomRecorder;

public class EcnrAdapter implements IEcnrAdapter {
    /**
     * Both fields are public, so code outside init can replace them, including with null.
     */
    public RecordConfig recordConfig;
    public EcnrConfig ecnrConfig ;


    @Override
    public void init(RecordConfig recordConfig, EcnrConfig ecnrConfig) {
        // The passed-in configs are stored; each field gets a fresh default only when none is
        // passed.
        this.ecnrConfig = ecnrConfig;
        this.recordConfig = recordConfig;
        if (this.ecnrConfig==null) {
            this.ecnrConfig=new EcnrConfig();
        }
        if (this.recordConfig==null) {
            this.recordConfig=new RecordConfig();
        }
    }

    @Override
    public boolean isInit() {
        return false;
    }

    @Override
    public void addInitListener(IEcnrInitListener listener) {

    }

    @Override
    public void removeInitListener(IEcnrInitListener listener) {

    }

    @Override
    public RecordConfig getCacheRecordConfig() {
        return null;
    }

    @Override
    public EcnrConfig getCacheEcnrConfig() {
        return null;
    }

    @Override
    public EcnrConfig getEcnrConfig() {
        return ecnrConfig;
    }

    @Override
    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    @Override
    public CustomRecorder getCustomRecorder() {
        return null;
    }

    @Override
    public void setAudioSource(int voiceSource) {
        // recordConfig stays null until init runs or the field is assigned, so a call before then
        // changes nothing.
        if (recordConfig!=null) {
            recordConfig.setVoiceSource(voiceSource);
        }
    }
}
