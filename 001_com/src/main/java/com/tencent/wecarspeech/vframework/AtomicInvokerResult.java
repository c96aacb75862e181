package com.tencent.wecarspeech.vframework;

import androidx.annotation.Keep;

/**
 * The outcome of an atomic ability: mActionType 2 marks a ClientEvent result, 0 any other.
 */
@Keep
public class AtomicInvokerResult {
    public int mActionType;
    public Object mActionResult;
}
