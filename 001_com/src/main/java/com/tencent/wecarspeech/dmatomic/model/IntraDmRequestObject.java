package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

/**
 * A request to the dialog service; context, client and session travel encoded.
 */
@Keep
public class IntraDmRequestObject {
    public String mVersion;
    public String mClientid;
    public String mSecureid;
    public String mSeqId;
    public String mSafeContext;
    public String mSafeClient;
    public String mSafeSession;
    public DmRequestInfo mRequestInfo;
}
