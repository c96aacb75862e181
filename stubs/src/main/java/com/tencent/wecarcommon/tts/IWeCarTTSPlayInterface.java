// Stand-in for the maker's TTS player interface (iFlytek / WeChat speech engines).
package com.tencent.wecarcommon.tts;

import android.content.Context;

public interface IWeCarTTSPlayInterface {
    void init(Context context, IWeCarTTSPlayListener listener);

    void init(Context context, IWeCarTTSPlayListener listener, int speaker);

    void unInit();

    void setCompleteDelayOnce(int delay);

    boolean play(String text);

    boolean play(String text, boolean isAddToPlaying);

    boolean stop();

    void pause();

    void resume();
}
