/*
 * Holds one audio chunk with its message id, end flags and a text length.
 */
package com.tencent.wecar.tts.larklite.player;

/**
 * 合成出的一段音频数据, 交给 AudioTrackPlayer 播放
 */
public class TtsData {
    public final String msgId;
    public byte[] mBuff;
    public boolean isEnd;
    public boolean isPartEnd;
    public int textLen;

    /**
     * Only msgId is set; other fields stay null, false or zero until assigned.
     */
    public TtsData(String msgId) {
        this.msgId = msgId;
    }
}
