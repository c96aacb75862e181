// Stand-in for the maker's TTS player callback (iFlytek / WeChat speech engines).
package com.tencent.wecarcommon.tts;

public interface IWeCarTTSPlayListener {
}
