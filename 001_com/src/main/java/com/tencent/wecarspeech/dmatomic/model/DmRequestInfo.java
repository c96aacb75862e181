package com.tencent.wecarspeech.dmatomic.model;

import androidx.annotation.Keep;

/**
 * What a dialog request asks about: the client event or the result of an action, and the input.
 */
@Keep
public class DmRequestInfo {
    public String mType;
    public Object mInput;
    public Object mClientEvent;
    public Object mActionResult;
}
