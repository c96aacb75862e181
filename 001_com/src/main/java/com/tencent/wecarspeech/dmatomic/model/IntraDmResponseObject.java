package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

/**
 * The dialog service's answer: the understood semantic and the action to take.
 */
@Keep
public class IntraDmResponseObject {
    public int mErrCode;
    public String mSeqId;
    public JsonObject mSession;
    public DmResponse mDmResponse;

    @Keep
    public static class DmResponse {
        public IntraNlu mIntraNlu;
        public DmResult mDmResult;
    }

    @Keep
    public static class IntraNlu {
        public Input mInput;
        public Semantic mSemantic;
    }

    @Keep
    public static class Input {
        public String mText;
    }

    @Keep
    public static class Semantic {
        public String mDomain;
        public String mIntent;
        public String mSemanticJsonStr;
    }

    @Keep
    public static class DmResult {
        public boolean mFinal;
        public String mSafeAction;
        public DmAction mAction;
    }

    /**
     * mOrder "ttsFirst" speaks before the command runs; mOnEnd tells what follows the action, such
     * as "recognize" or "feedback".
     */
    @Keep
    public static class DmAction {
        public String mOrder;
        public String mOnEnd;
        public DmTts mDmTts;
        public DmCommand mDmCommand;
        public JsonObject mExtra;
    }

    @Keep
    public static class DmTts {
        public String mText;
    }

    /**
     * mName is "module:function"; mArgs holds the function's arguments.
     */
    @Keep
    public static class DmCommand {
        public String mName;
        public String mHostPackage;
        public JsonObject mArgs;
        public int mDisplayId;
    }
}
