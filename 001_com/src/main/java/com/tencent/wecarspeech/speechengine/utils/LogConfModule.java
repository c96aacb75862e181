/*
 * Log settings read by Gson from the JSON keys openLog, saveLogToFile and logLevel. A missing key
 * keeps its field default: false, false and 3.
 */
package com.tencent.wecarspeech.speechengine.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LogConfModule {

    @SerializedName("openLog")
    public Boolean mIsOpenLog = false;

    @SerializedName("saveLogToFile")
    public Boolean mIsSaveLogToFile = false;


    @SerializedName("logLevel")
    public int mLogLevel = 3;



}
