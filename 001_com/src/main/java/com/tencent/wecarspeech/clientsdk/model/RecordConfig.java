/*
 * Immutable audio format that Gson writes as audioFormat, channelCount and sampleRate. Values are
 * stored unchecked, so zero or negative numbers are accepted.
 */
package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Audio format of the recording that the speech service hands out.
 */
@Keep
public class RecordConfig {
    @SerializedName("audioFormat")
    private final int mAudioFormat;
    @SerializedName("channelCount")
    private final int mChannelCount;
    @SerializedName("sampleRate")
    private final int mSampleRate;

    public RecordConfig(int audioFormat, int channelCount, int sampleRate) {
        mAudioFormat = audioFormat;
        mChannelCount = channelCount;
        mSampleRate = sampleRate;
    }
}
