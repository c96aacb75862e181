/*
 * Collects the options for one flash recognition request and flattens them into a sorted parameter
 * map. The constructor sets numeric defaults but leaves engineType and voiceFormat null.
 * createDefault also fills in the timestamp, nonce, endpoint, format, engine type and timeouts.
 * toParamMap reads each option back through its getter and attaches the audio as either raw bytes
 * or a path. Fields without setters here, such as data, customizationId and hotwordId, are set
 * through their public fields.
 */
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

import log.Logger2;

import java.util.Map;
import java.util.TreeMap;

public class FlashRecognizeParams
        extends AbstractFlashRecognizeParams {
    /**
     * Log tag used when toParamMap finds no audio source.
     */
    public static final String TAG = "b";
    public int convertNumMode;
    public String customizationId;
    public byte[] data;
    public String engineType;
    public int filterDirty;
    public int filterModal;
    public int filterPunc;
    public int firstChannelOnly;
    public String hotwordId;
    public String path;
    @Deprecated
    public int reinforceHotword;
    public int sentenceMaxLength;
    public int speakerDiarization;
    public String voiceFormat;
    public int wordInfo;

    /**
     * wordInfo is not assigned here and stays at the int default of 0, the same value
     * createDefault sets.
     */
    public FlashRecognizeParams() {
        this.data = null;
        this.path = null;
        this.filterDirty = 0;
        this.filterModal = 0;
        this.filterPunc = 0;
        this.convertNumMode = 1;
        this.speakerDiarization = 0;
        this.firstChannelOnly = 1;
        this.reinforceHotword = 0;
        this.sentenceMaxLength = 0;
        this.customizationId = null;
        this.hotwordId = null;
    }

    /**
     * Declared to return the abstract type, so callers must cast to FlashRecognizeParams to reach
     * setters such as setVoiceFormat or setPath.
     */
    public static AbstractFlashRecognizeParams createDefault() {
        FlashRecognizeParams flashRecognizeParams = new FlashRecognizeParams();
        // Gives seconds rather than milliseconds: 123456789 ms becomes 123456 after integer
        // division.
        flashRecognizeParams.setTimestamp(System.currentTimeMillis() / 1000L);
        // Math.random() is in [0, 1), so the cast yields a nonce from 0 to 9999. toParamMap does
        // not put the nonce into the map.
        flashRecognizeParams.setNonce((long) (Math.random() * 10000.0d));
        flashRecognizeParams.setEndpoint("asr.tencentcloudapi.com");
        flashRecognizeParams.setVoiceFormat("mp3");
        flashRecognizeParams.setEngineType(QCloudFlashRecognizeEngineType.QCloudFlashRecognizeEngineType16k.getEngineType());
        flashRecognizeParams.setFilterDirty(0);
        flashRecognizeParams.setFilterModal(0);
        flashRecognizeParams.setFilterPunc(0);
        flashRecognizeParams.setConvertNumMode(1);
        flashRecognizeParams.setSpeakerDiarization(0);
        flashRecognizeParams.setFirstChannelOnly(1);
        flashRecognizeParams.setWordInfo(0);
        flashRecognizeParams.setConnectTimeout(30000);
        flashRecognizeParams.setReadTimeout(600000);
        return flashRecognizeParams;
    }

    @Deprecated
    public int getReinforceHotword() {
        return this.reinforceHotword;
    }

    public int getSentenceMaxLength() {
        return this.sentenceMaxLength;
    }

    public int getSpeakerDiarization() {
        return this.speakerDiarization;
    }

    public String getVoiceFormat() {
        return this.voiceFormat;
    }

    public int getWordInfo() {
        return this.wordInfo;
    }

    public void setConvertNumMode(int paramInt) {
        this.convertNumMode = paramInt;
    }

    public void setEngineType(String paramString) {
        this.engineType = paramString;
    }

    public void setFilterDirty(int paramInt) {
        this.filterDirty = paramInt;
    }

    public void setFilterModal(int paramInt) {
        this.filterModal = paramInt;
    }

    public void setFilterPunc(int paramInt) {
        this.filterPunc = paramInt;
    }

    public void setFirstChannelOnly(int paramInt) {
        this.firstChannelOnly = paramInt;
    }

    public void setPath(String paramString) {
        this.path = paramString;
    }

    public void setSpeakerDiarization(int paramInt) {
        this.speakerDiarization = paramInt;
    }

    public void setVoiceFormat(String paramString) {
        this.voiceFormat = paramString;
    }

    public void setWordInfo(int paramInt) {
        this.wordInfo = paramInt;
    }

    @Override
    public Map toParamMap() {
        // TreeMap keeps keys in String natural order, so the upper-case keys "DATA" and "PATH"
        // sort before every lower-case key.
        TreeMap localTreeMap = new TreeMap();
        // engine_type and voice_format are added even when null, which happens when the
        // constructor is used without setting them; TreeMap accepts null values.
        localTreeMap.put("engine_type", getEngineType());
        localTreeMap.put("voice_format", getVoiceFormat());
        localTreeMap.put("timestamp", Long.valueOf(getTimestamp()));
        localTreeMap.put("word_info", Integer.valueOf(getWordInfo()));
        localTreeMap.put("speaker_diarization", Integer.valueOf(getSpeakerDiarization()));
        localTreeMap.put("filter_dirty", Integer.valueOf(getFilterDirty()));
        localTreeMap.put("filter_modal", Integer.valueOf(getFilterModal()));
        localTreeMap.put("filter_punc", Integer.valueOf(getFilterPunc()));
        localTreeMap.put("convert_num_mode", Integer.valueOf(getConvertNumMode()));
        localTreeMap.put("first_channel_only", Integer.valueOf(getFirstChannelOnly()));
        // Still sent, with its default of 0, even though the field and its getter are deprecated.
        localTreeMap.put("reinforce_hotword", Integer.valueOf(getReinforceHotword()));
        localTreeMap.put("sentence_max_length", Integer.valueOf(getSentenceMaxLength()));
        // The optional ids are added only when non-null; an empty string still counts as set.
        if (getCustomizationId() != null) {
            localTreeMap.put("customization_id", getCustomizationId());
        }
        if (getHotwordId() != null) {
            localTreeMap.put("hotword_id", getHotwordId());
        }
        // Bytes take priority: if both data and path are set, only DATA is added and the path is
        // ignored.
        if (getData() != null) {
            localTreeMap.put("DATA", getData());
        } else if (getPath() != null) {
            localTreeMap.put("PATH", getPath());
        } else {
            // With neither source set this only logs. The map is still returned, with no audio
            // entry.
            Logger2.e(TAG, "InvalidParams:data paramter is not set");
        }
        return localTreeMap;
    }

    public int getConvertNumMode() {
        return this.convertNumMode;
    }

    public String getCustomizationId() {
        return this.customizationId;
    }

    public byte[] getData() {
        return this.data;
    }

    public String getEngineType() {
        return this.engineType;
    }

    public int getFilterDirty() {
        return this.filterDirty;
    }

    public int getFilterModal() {
        return this.filterModal;
    }

    public int getFilterPunc() {
        return this.filterPunc;
    }

    public int getFirstChannelOnly() {
        return this.firstChannelOnly;
    }

    public String getHotwordId() {
        return this.hotwordId;
    }

    public String getPath() {
        return this.path;
    }
}
