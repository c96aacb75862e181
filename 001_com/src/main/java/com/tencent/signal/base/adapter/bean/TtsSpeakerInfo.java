/*
 * Groups a speaker id, a name and a file path in public fields that the constructor sets and
 * toString prints.
 */
package com.tencent.signal.base.adapter.bean;

import androidx.annotation.NonNull;

public class TtsSpeakerInfo {
    public String speakerName;
    public String ttsFilePath;
    public String ttsSpeakerId;

    /**
     * Arguments come in the order id, name, path, which is not the order the fields are declared
     * in.
     */
    public TtsSpeakerInfo(String ttsSpeakerId, String name, String path){
        this.speakerName = name;
        this.ttsFilePath = path;
        this.ttsSpeakerId = ttsSpeakerId;
    }
    @NonNull
    @Override
    public String toString() {
        return "TtsSpeaker{" +
                ", speakerName='" + speakerName + '\'' +
                ", ttsSpeakerId='" + ttsSpeakerId + '\'' +
                ", ttsFilePath='" + ttsFilePath + '\'' +
                '}';
    }

}
