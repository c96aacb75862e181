/*
 * Declares an adapter that is initialized with a RecordConfig and an EcnrConfig and exposes both
 * the current and the cached config of each. It reports the init outcome to registered
 * IEcnrInitListener instances through onInit, with a flag and a message, and hands out a
 * CustomRecorder.
 */
package com.tencent.wecarintraspeech.server.ecnradapter;

import androidx.annotation.Keep;

import recorder.CustomRecorder;

@Keep
public interface IEcnrAdapter {

    public void setAudioSource(int width);

    public boolean isInit();

    public EcnrConfig getEcnrConfig();

    public RecordConfig getRecordConfig();

    public EcnrConfig getCacheEcnrConfig();

    public RecordConfig getCacheRecordConfig();

    public void init(final RecordConfig recordConfig, final EcnrConfig ecnrConfig);

    public void addInitListener(IEcnrInitListener listener);

    public void removeInitListener(IEcnrInitListener listener);

    public CustomRecorder getCustomRecorder();

    @Keep
    public interface IEcnrInitListener {

        /**
         * 初始化结果回调
         * @param msg 原因
         */
        void onInit(int flag, String msg);
    }


}
