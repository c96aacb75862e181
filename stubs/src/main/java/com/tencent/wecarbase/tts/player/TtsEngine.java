// Stand-in for the maker's TTS engine of the base SDK: no speech engine here; it keeps its setup
// (context, listener, speaker) and accepts text once initialised, but nothing is voiced.
package com.tencent.wecarbase.tts.player;

import android.content.Context;

public abstract class TtsEngine {
    protected Context mContext;
    protected TtsStateListener mListener;
    protected int mSpeaker;
    private boolean mPaused;

    public void init(Context context, TtsStateListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void initWithParams(Context context, TtsStateListener listener, int routeType, String turnRoadName) {
        init(context, listener);
    }

    public void release() {
        mContext = null;
        mListener = null;
    }

    public boolean speak(String text) {
        return mContext != null && text != null;
    }

    public boolean speakWithParam(String text, String callBack) {
        return speak(text);
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void setSpeaker(int index) {
        mSpeaker = index;
    }
}
