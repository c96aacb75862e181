package com.tencent.wecarintraspeech.fusionadapter;

import android.content.Context;

/**
 * Connects the in-car speech logic to the fusion SDK.
 */
public interface IFusionAdapter {

    void init(Context context);
}
