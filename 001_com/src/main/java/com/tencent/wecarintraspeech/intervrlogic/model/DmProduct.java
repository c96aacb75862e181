package com.tencent.wecarintraspeech.intervrlogic.model;

import androidx.annotation.Keep;

/**
 * The product the dialog client belongs to.
 */
@Keep
public class DmProduct {
    public String mProductId;
}
