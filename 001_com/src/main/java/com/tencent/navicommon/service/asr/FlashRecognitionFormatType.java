/*
 * Lists audio formats for flash recognition, each holding the lowercase text that getFormat
 * returns, so callers can pass that text rather than the constant name. For example, OGG_OPUS
 * gives "ogg-opus" and MP3 gives "mp3".
 */
package com.tencent.navicommon.service.asr;

public enum  FlashRecognitionFormatType {
    /**
     * 录音格式-wav
     */
    WAV("wav"),
    /**
     * 录音格式-pcm
     */
    PCM("pcm"),
    /**
     * 录音格式-ogg-opus
     */
    OGG_OPUS("ogg-opus"),
    /**
     * 录音格式-speex
     */
    SPEEX("speex"),
    /**
     * 录音格式-silk
     */
    SILK("silk"),
    /**
     * 录音格式-mp3
     */
    MP3("mp3"),
    /**
     * 录音格式-mp4
     */
    MP4("mp4"),
    /**
     * 录音格式-aac
     */
    AAC("aac");

    private String format;

    private FlashRecognitionFormatType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
