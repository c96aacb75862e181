package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;
import com.google.gson.JsonObject;
import com.tencent.wecarspeech.dmatomic.model.IntraDmRequestObject;

/**
 * The in-car speech context handed to the system speech.
 */
@Keep
public class IntraContextViaSystem {
    public ArbitrationInfo mArbitrationInfo;
    public JsonObject mContextInfo;
    public IntraDmRequestObject mDmRequest;
}
