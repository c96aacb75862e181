package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * Extra data that came with a text semantic.
 */
@Keep
public class ExtraData {
    public String mForeground;
}
