/*
 * Public-field record for one TTS voice: its id, display name, data file path, a user-created flag
 * and an optional payload. Value equality covers only the first three of these.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * TTS 主播信息
 */
public class TtsSpeakerInfo {

    /**
     * 主播名字
     */
    public String speakerName;

    /**
     * TTS数据文件路径
     */
    public String ttsFilePath;

    /**
     * TTS主播资源包的ID
     */
    public String ttsSpeakerId;

    /**
     * 是否用户自定义的主播
     */
    public boolean isUserCreated;

    /**
     * Set only by the five-argument constructor or by direct field access, and left out of equals,
     * hashCode and toString.
     */
    public String payload;

    /**
     * Leaves payload null.
     */
    public TtsSpeakerInfo(String ttsSpeakerId, String speakerName, String ttsFilePath, boolean isUserCreated) {
        this.speakerName = speakerName;
        this.ttsFilePath = ttsFilePath;
        this.ttsSpeakerId = ttsSpeakerId;
        this.isUserCreated = isUserCreated;
    }
    public TtsSpeakerInfo(String ttsSpeakerId, String speakerName, String ttsFilePath, boolean isUserCreated, String payload) {
        this.speakerName = speakerName;
        this.ttsFilePath = ttsFilePath;
        this.ttsSpeakerId = ttsSpeakerId;
        this.isUserCreated = isUserCreated;
        this.payload = payload;
    }

    /**
     * Compares speakerName, ttsFilePath and ttsSpeakerId only, so two entries that differ just in
     * isUserCreated or payload are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TtsSpeakerInfo that = (TtsSpeakerInfo) o;
        return Objects.equals(speakerName, that.speakerName) &&
                Objects.equals(ttsFilePath, that.ttsFilePath) &&
                Objects.equals(ttsSpeakerId, that.ttsSpeakerId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals uses, so equal speakers land in the same bucket
        // of a hash set or map.
        return Objects.hash(speakerName, ttsFilePath, ttsSpeakerId);
    }

    @NonNull
    @Override
    public String toString() {
        // payload does not appear in this text.
        return "TtsSpeaker{" +
                ", speakerName='" + speakerName + '\'' +
                ", ttsSpeakerId='" + ttsSpeakerId + '\'' +
                ", ttsFilePath='" + ttsFilePath + '\'' +
                ", isUserCreated='" + isUserCreated + '\'' +
                '}';
    }
}
