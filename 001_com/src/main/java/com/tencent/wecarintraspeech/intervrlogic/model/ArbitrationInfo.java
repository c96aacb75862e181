package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;
import com.google.gson.JsonObject;

/**
 * What the system needs to arbitrate between speech apps.
 */
@Keep
public class ArbitrationInfo {
    public JsonObject mCurrentTaiAppState;
    public boolean mIsInTaiSeriesVr;
}
