package com.tencent.wecarspeech.clientsdk.model;

import androidx.annotation.Keep;

/**
 * A multi-turn template together with the domain and intent the next turn is expected to hit.
 */
@Keep
public class ClientMultiTmplInfo {
    public MultiTurnTmpl mTmpl;
    public String mExpectDomain;
    public String mExpectIntent;
}
