package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * A mini program: its id and name.
 */
@Keep
public class MppInfo {
    public String mMppId;
    public String mMppName;

    public MppInfo(String mppId, String mppName) {
        mMppId = mppId;
        mMppName = mppName;
    }
}
