package com.tencent.wecarintraspeech.server.ecnradapter;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * How the microphone is recorded: the audio source, the channel layout and how many of the
 * channels are microphones. The defaults record one 16-bit mono microphone.
 */
public class RecordConfig {
    private int voiceSource = MediaRecorder.AudioSource.MIC;
    private int recordChannel = AudioFormat.CHANNEL_IN_MONO;
    private int channelNumber = 1;
    private int micNumber = 1;
    private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private boolean refReverse;

    public int getVoiceSource() {
        return voiceSource;
    }

    public void setVoiceSource(int voiceSource) {
        this.voiceSource = voiceSource;
    }

    public int getRecordChannel() {
        return recordChannel;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getMicNumber() {
        return micNumber;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Whether the reference channels come before the microphone channels.
     */
    public boolean isRefReverse() {
        return refReverse;
    }
}
