/*
 * Extends VoiceParams with public multi-turn settings whose names mirror SessionParams fields such
 * as mMultiTurnTmplInfo and mSeriesIntent.
 */
package com.tencent.wecarspeech.clientsdk.model;

import com.tencent.wecarspeech.clientsdk.interfaces.ISSRContextCallback;

import java.util.List;

/**
 * A voice input session that continues a multi-turn dialog.
 */
public class SRContextParams extends VoiceParams {
    public ISSRContextCallback mSsrContextCallback;
    public ClientMultiTmplInfo mMultiTurnTmpl;
    public List<String> mMutiTurnExtendIntents;
    public String mSeriesVerifySemanticInfo;
    public boolean mClearSlotsInStack;
    public String mSeriesIntent;
}
