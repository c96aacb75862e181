package com.tencent.wecarintraspeech.intervrlogic.secure.bean;

import androidx.annotation.Keep;

/**
 * The request for the key that encodes the dialog requests.
 */
@Keep
public class DmRequestBean {
    public String mClientid;
    public String mRandomToken;
    public String mSecureid;
    public String mSeqId;
}
