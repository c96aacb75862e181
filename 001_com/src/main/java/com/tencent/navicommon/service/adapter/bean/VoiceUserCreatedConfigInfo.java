/*
 * Holds, for display, the user-created voice entries and the id of the chosen one. Each entry
 * wraps a VoiceData, derives its speaker id and eggs text from it, and counts as chosen only once
 * it is downloaded.
 */
package com.tencent.navicommon.service.adapter.bean;

import com.tencent.tsdm.usercenter.customvoice.VoiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * DISC语音配置信息（用于展示）
 *
 */
public class VoiceUserCreatedConfigInfo extends BaseConfigInfo {
    /**
     * Public and set on its own, and nothing here keeps it equal to the size of voiceInfos.
     */
    public int itemCount;
    private String choosedId;
    private List<VoiceUserCreatedInfo> voiceInfos;

    public String getChoosedId() {
        return choosedId;
    }

    /**
     * Creates and stores an empty list on the first call, so callers always get a list they can
     * add to; after setVoiceInfos(null), the next call makes a new one.
     */
    public List<VoiceUserCreatedInfo> getVoiceInfos() {
        if (voiceInfos == null) {
            voiceInfos = new ArrayList<>();
        }
        return voiceInfos;
    }

    public void setChoosedId(String choosedId) {
        this.choosedId = choosedId;
    }

    public void setVoiceInfos(List<VoiceUserCreatedInfo> voiceInfos) {
        this.voiceInfos = voiceInfos;
    }

    public static class VoiceUserCreatedInfo {

        private VoiceData voiceData;
        private boolean isChosen;
        private boolean isDownloaded;

        public String getEggsData() {
            String eggsData = null;
            if (voiceData != null) {
                eggsData = voiceData.voiceEggs;
            }
            return eggsData;
        }

        /**
         * Null without voiceData; otherwise it is voiceBaseType and voiceId joined by string
         * concatenation.
         */
        public String getSpeakerId() {
            String speakerId = null;
            if (voiceData != null) {
                speakerId = voiceData.voiceBaseType + voiceData.voiceId;
            }
            return speakerId;
        }

        public VoiceData getVoiceData() {
            return voiceData;
        }

        /**
         * True only when both the chosen and downloaded flags are set, so setChosen(true) on an
         * entry that is not yet downloaded still reads false.
         */
        public boolean isChosen() {
            return isChosen && isDownloaded();
        }

        public boolean isDownloaded() {
            return isDownloaded;
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        public void setVoiceData(VoiceData voiceData) {
            this.voiceData = voiceData;
        }
    }
}
