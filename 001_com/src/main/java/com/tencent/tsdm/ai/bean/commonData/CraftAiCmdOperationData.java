/*
 * Gson model of a command parse reply: domain, intent, named slots with confidence scores, and an
 * error with a code and message. Inside this class, the simple name Error means the nested class
 * and not java.lang.Error.
 */
package com.tencent.tsdm.ai.bean.commonData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CraftAiCmdOperationData {

    //接口返回的的domain
    @SerializedName("domain")
    public String domain;

    @SerializedName("intent")
    public String intent;

    //槽位列表
    @SerializedName("slots")
    public List<Slot> slots;

    //错误信息
    @SerializedName("error")
    public Error error;

    //槽位
    public static class Slot {
        @SerializedName("name")
        public String name;

        @SerializedName("value")
        public String value;

        /**
         * If the confidence key is missing, the field keeps 0.0.
         */
        @SerializedName("confidence")
        public double confidence;

    }

    //错误信息
    public static class Error {
        @SerializedName("code")
        public String code;
        @SerializedName("message")
        public String message;
    }
}
