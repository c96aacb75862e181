/*
 * Passes native engine events to one observer, with one method each for audio chunks, errors and
 * log lines; Synthesizer builds it with itself as that observer. Each method catches anything the
 * observer throws, prints it and returns 0, so exceptions do not travel back into the native
 * caller.
 */
package com.tencent.btts.jni;

import com.tencent.btts.api.SynthesizerObserver;

import java.io.Serializable;

/**
 * JNI返回回调
 */
public class SynthesizerCallback implements Serializable {
    private static final String TAG = "SynthesizerCallback";
    /**
     * Fixed at construction; when it is null, every callback does nothing and returns 0.
     */
    private SynthesizerObserver mObserver;

    public SynthesizerCallback(SynthesizerObserver observer) {
        mObserver = observer;
    }


    public int onCallback(byte[] bytes, boolean bBegin, boolean bEnd, String sMsgId) {
        try {
            if (mObserver != null) {
                mObserver.onDataRet(bytes, bBegin, bEnd, sMsgId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int onError(int iRetCode, String sRetMsg, String sMsgId) {
        try {
            if (mObserver != null) {
                mObserver.onErrorRet(iRetCode, sRetMsg, sMsgId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int onLogCallback(int level, String stdoutMsg) {
        try {
            if (mObserver != null) {
                mObserver.onLogCallback(level, stdoutMsg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return 0;
    }
}
