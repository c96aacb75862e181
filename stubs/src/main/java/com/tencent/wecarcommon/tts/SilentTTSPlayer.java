// Stand-in for the maker's TTS engines (iFlytek / WeChat): no engine here; it keeps its setup and
// accepts text once initialised, but nothing is voiced.
package com.tencent.wecarcommon.tts;

import android.content.Context;

public class SilentTTSPlayer implements IWeCarTTSPlayInterface {
    private Context mContext;
    private IWeCarTTSPlayListener mListener;
    private int mSpeaker;
    private int mCompleteDelay;
    private boolean mPaused;

    @Override
    public void init(Context context, IWeCarTTSPlayListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public void init(Context context, IWeCarTTSPlayListener listener, int speaker) {
        init(context, listener);
        mSpeaker = speaker;
    }

    @Override
    public void unInit() {
        mContext = null;
        mListener = null;
    }

    @Override
    public void setCompleteDelayOnce(int delay) {
        mCompleteDelay = delay;
    }

    @Override
    public boolean play(String text) {
        return mContext != null && text != null;
    }

    @Override
    public boolean play(String text, boolean isAddToPlaying) {
        return play(text);
    }

    @Override
    public boolean stop() {
        return mContext != null;
    }

    @Override
    public void pause() {
        mPaused = true;
    }

    @Override
    public void resume() {
        mPaused = false;
    }
}
