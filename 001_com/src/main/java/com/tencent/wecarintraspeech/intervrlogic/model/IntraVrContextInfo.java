package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;
import com.tencent.wecarspeech.vframework.UiContextInfo;
import java.util.Map;

/**
 * The speech context of the current dialog: the visible UI per app, the last semantic and the multi-turn template.
 */
@Keep
public class IntraVrContextInfo {
    public Map<String, UiContextInfo> mUiContext;
    public String mSemanticJsonStr;
    public String mClientMultiTempInfo;
    public ArbitrationInfo mCurrentTaiAppState;
}
