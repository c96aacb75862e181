package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * The input of a dialog request.
 */
@Keep
public class Input {
    public String mText;
}
