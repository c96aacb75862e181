package com.tencent.wecarspeech.commonability.model;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

/**
 * An ability call as the speech service sends it.
 */
@Keep
public class InvokeContentObject {

    /**
     * mOnEnd tells what follows the action, such as "feedback".
     */
    @Keep
    public static class DmAction {
        public String mOnEnd;
        public DmCommand mDmCommand;
    }

    /**
     * mName is "module:function"; mArgs holds the function's arguments.
     */
    @Keep
    public static class DmCommand {
        public String mName;
        public JsonObject mArgs;
        public int mDisplayId;
    }
}
