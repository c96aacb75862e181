// Stand-in for the maker's TTS engine manager of the base SDK; keeps the stream type it was set up with.
package com.tencent.wecarbase.tts;

import android.content.Context;

public class TtsManager {
    private static final TtsManager sInstance = new TtsManager();
    private Context mContext;
    private int mStreamType = -1;

    public static TtsManager getInstance() {
        return sInstance;
    }

    public synchronized void init(Context context, int streamType) {
        mContext = context;
        mStreamType = streamType;
    }

    public synchronized boolean isInited() {
        return mContext != null;
    }
}
