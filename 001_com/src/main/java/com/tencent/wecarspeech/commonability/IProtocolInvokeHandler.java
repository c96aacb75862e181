package com.tencent.wecarspeech.commonability;

import android.os.Bundle;

/**
 * Handles the calls of an atomic module that are not abilities but protocol requests.
 */
public interface IProtocolInvokeHandler {

    Bundle onProtocolInvoke(Bundle request);
}
