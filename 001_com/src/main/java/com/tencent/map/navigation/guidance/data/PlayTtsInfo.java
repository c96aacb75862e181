/*
 * Carries one speech-playback request: text and key strings, numeric type, priority and timing
 * fields, and nested OperationInfo, BusReminder and AIInstructInfo objects. equals and hashCode
 * take in all seventeen fields. The nested objects are compared and hashed through their own
 * equals and hashCode, so OperationInfo's rules apply inside this one. toString prints every
 * field, including the nested objects through their toString.
 */
package com.tencent.map.navigation.guidance.data;

public class PlayTtsInfo {
    public AIInstructInfo aiInstructInfo;
    public BusReminder busReminder;
    public OperationInfo operInfo;
    public String text;
    public int beepType;
    public String uKey;
    public String uFreq;
    public int ttsType;
    public int ttsSubType;
    public int idleTime;
    public int easterEggType;
    public int easterEggWay;
    public int priority;
    public int estrellaNum;
    public int source;
    public boolean isAIBroadcast;
    public int freqInNav;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PlayTtsInfo playTtsInfo = (PlayTtsInfo) obj;
        // All nine int fields are tested in one condition, so any difference among them returns
        // false before any string or nested-object comparison runs.
        if (this.beepType != playTtsInfo.beepType || this.ttsType != playTtsInfo.ttsType || this.ttsSubType != playTtsInfo.ttsSubType || this.idleTime != playTtsInfo.idleTime || this.easterEggType != playTtsInfo.easterEggType || this.easterEggWay != playTtsInfo.easterEggWay || this.priority != playTtsInfo.priority || this.estrellaNum != playTtsInfo.estrellaNum || this.source != playTtsInfo.source) {
            return false;
        }
        String text = this.text;
        if (text == null ? playTtsInfo.text != null : !text.equals(playTtsInfo.text)) {
            return false;
        }
        String uKey = this.uKey;
        if (uKey == null ? playTtsInfo.uKey != null : !uKey.equals(playTtsInfo.uKey)) {
            return false;
        }
        String uFreq = this.uFreq;
        if (uFreq == null ? playTtsInfo.uFreq != null : !uFreq.equals(playTtsInfo.uFreq)) {
            return false;
        }
        OperationInfo operationInfo = this.operInfo;
        if (operationInfo == null ? playTtsInfo.operInfo != null : !operationInfo.equals(playTtsInfo.operInfo)) {
            return false;
        }
        BusReminder busReminder = this.busReminder;
        // This test is inverted compared with the earlier ones. Matching busReminder values,
        // including both null, go on to the final test of isAIBroadcast, freqInNav and
        // aiInstructInfo. A mismatch drops to the return false below.
        if (busReminder == null ? playTtsInfo.busReminder == null : busReminder.equals(playTtsInfo.busReminder)) {
            AIInstructInfo aiInstructInfo = this.aiInstructInfo;
            return this.isAIBroadcast == playTtsInfo.isAIBroadcast && this.freqInNav == playTtsInfo.freqInNav && (aiInstructInfo != null ? aiInstructInfo.equals(playTtsInfo.aiInstructInfo) : playTtsInfo.aiInstructInfo == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String text = this.text;
        // The hash starts from text rather than an int field; with every field null, zero or
        // false, each step yields 0 and the result is 0.
        int textHash = (text != null ? text.hashCode() : 0) * 31;
        String uKey = this.uKey;
        int keyHash = (textHash + (uKey != null ? uKey.hashCode() : 0)) * 31;
        String uFreq = this.uFreq;
        // Each further field is added and then multiplied by 31, in the same order toString lists
        // them. int overflow simply wraps, which hashCode permits.
        int fieldsHash = (((((((((((((((keyHash + (uFreq != null ? uFreq.hashCode() : 0)) * 31) + this.beepType) * 31) + this.ttsType) * 31) + this.ttsSubType) * 31) + this.idleTime) * 31) + this.easterEggType) * 31) + this.easterEggWay) * 31) + this.priority) * 31;
        int estrellaNum = this.estrellaNum;
        int sourceHash = (((fieldsHash + estrellaNum) * 31) + this.source) * 31;
        OperationInfo operationInfo = this.operInfo;
        int operHash = (sourceHash + (operationInfo != null ? operationInfo.hashCode() : 0)) * 31;
        BusReminder busReminder = this.busReminder;
        // The boolean counts as 1 or 0 and is then multiplied by 31 twice more. Two objects
        // differing only in isAIBroadcast therefore end up 961 apart in the final hash.
        int busHash = (((operHash + (busReminder != null ? busReminder.hashCode() : 0)) * 31) + (this.isAIBroadcast ? 1 : 0)) * 31;
        int freqInNav = this.freqInNav;
        int freqHash = (busHash + freqInNav) * 31;
        AIInstructInfo aiInstructInfo = this.aiInstructInfo;
        return freqHash + (aiInstructInfo != null ? aiInstructInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlayTtsInfo{text='" + this.text + "', uKey='" + this.uKey + "', uFreq='" + this.uFreq + "', beepType=" + this.beepType + ", ttsType=" + this.ttsType + ", ttsSubType=" + this.ttsSubType + ", idleTime=" + this.idleTime + ", easterEggType=" + this.easterEggType + ", easterEggWay=" + this.easterEggWay + ", priority=" + this.priority + ", estrellaNum=" + this.estrellaNum + ", source=" + this.source + ", operInfo=" + this.operInfo + ", busReminder=" + this.busReminder + ", isAIBroadcast=" + this.isAIBroadcast + ", freqInNav=" + this.freqInNav + ", aiInstructInfo=" + this.aiInstructInfo + '}';
    }
}
