package com.tencent.wecarspeech.fusionsdk.sdk.callback;

import android.os.Bundle;

/**
 * Told when a subject of an atomic module changes.
 */
public interface IListener {

    void onSubjectChange(String subject, Bundle data);
}
