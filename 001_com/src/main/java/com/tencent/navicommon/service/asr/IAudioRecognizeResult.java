package com.tencent.navicommon.service.asr;

public interface IAudioRecognizeResult {

    int getCode();

    String getMessage();

    /**
     * 识别结果的分片类型
     */
    int getSliceType();

    /**
     * Seq, start time and end time identify one slice within a voice session; getResultJson
     * carries the same data along with word-level details.
     */
    String getVoiceId();

    int getSeq();

    int getStartTime();

    int getEndTime();

    String getText();

    /**
     * 识别结果信息适用于实时语音识别和录音识别
     * <div>
     * 包括句级信息和词级信息
     * <ul><li>句级信息: {slice_type, voice_id, index, start_time, end_time, result
     * </ul></li>
     * <ul><li>词级信息: {word_size, word_list
     * </ul></li>
     * @return
     */
    String getResultJson();

}
