/*
 * Provides a minimal adapter that stores a record config and an Ecnr config, and it lets the audio
 * source be set on the stored record config. Listener registration does nothing and initialization
 * is reported as false. The cache configs and the custom recorder are returned as null.
 */
package speech.recorder;

import com.tencent.wecarintraspeech.server.ecnradapter.EcnrConfig;
import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.server.ecnradapter.RecordConfig;

import recorder.CustomRecorder;

public class DefaultEcnrAdapter implements IEcnrAdapter {

    public EcnrConfig ecnrConfig;

    public RecordConfig recordConfig;

    @Override
    public void init(RecordConfig recordConfig, EcnrConfig ecnrConfig) {
        // The passed-in configs are stored; each config is created empty only when none is
        // passed.
        this.ecnrConfig = ecnrConfig;
        this.recordConfig = recordConfig;
        if(this.ecnrConfig == null) {
            this.ecnrConfig = new EcnrConfig();
        }
        if(this.recordConfig == null) {
            this.recordConfig = new RecordConfig();
        }
    }

    /**
     * Returns false even after init has stored both configs.
     */
    @Override
    public boolean isInit() {
        return false;
    }

    /**
     * Listeners are neither stored nor notified, here or in removeInitListener.
     */
    @Override
    public void addInitListener(IEcnrInitListener iEcnrInitListener) {

    }

    @Override
    public void removeInitListener(IEcnrInitListener iEcnrInitListener) {

    }

    @Override
    public EcnrConfig getEcnrConfig() {
        return ecnrConfig;
    }

    /**
     * No cached copy is kept, so this returns null; getEcnrConfig returns the stored config
     * instead.
     */
    @Override
    public EcnrConfig getCacheEcnrConfig() {
        return null;
    }

    @Override
    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    @Override
    public void setAudioSource(int audioSource) {
        // Before init, recordConfig is null and the source is silently dropped; after init, init
        // has replaced a null config with an empty one, so the value is applied.
        if(recordConfig != null) {
            recordConfig.setVoiceSource(audioSource);
        }
    }

    @Override
    public RecordConfig getCacheRecordConfig() {
        return null;
    }


    /**
     * No custom recorder is supplied, so this returns null.
     */
    @Override
    public CustomRecorder getCustomRecorder() {
        return null;
    }
}
