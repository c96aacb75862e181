/*
 * Holds the outcome of a TTS list request: the list of TtsData entries plus an error code and
 * message, reachable both as public fields and through plain getters and setters.
 */
package com.tencent.wecar.tts.client.ttslist.beans;

import java.util.ArrayList;

public class TtsListResult {
    public ArrayList<TtsData> ttsDataList;
    public int errcode;
    public String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ArrayList<TtsData> getTtsDataList() {
        return ttsDataList;
    }

    public void setTtsDataList(ArrayList<TtsData> ttsDataList) {
        this.ttsDataList = ttsDataList;
    }
}
