/*
 * Describes one recognition request: its sequence id, timestamp, voice format, extra API
 * parameters and user agent, passed to the state and result callbacks.
 */
package com.tencent.navicommon.service.asr;

import java.util.Map;

public interface IAudioRecognizeRequest {

    /**
     * 请求序列号
     *
     * @return int
     */
    int getRequestId();

    /**
     * 请求和写包的时间戳
     *
     * @return long
     */
    long getTimeStamp();

    /**
     * 音频格式(默认=4),电话=8,其他:录音(默认=4)
     *
     * @return
     */
    int getVoiceFormat();

    Map<String, Object> getApiParams();

    String getExtraUserAgent();

}
