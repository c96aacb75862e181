package com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine;

import java.util.Set;

/**
 * A wake-up engine listening for a set of words.
 */
public interface IWakeupEngine {

    int init(String word);

    void setOnWakeupListener(OnWakeupListener listener);

    int updateWakeupWords(Set<WakeupWord> wakeupWords);

    interface OnWakeupListener {

        void onWakeup(WakeupResult wakeupResult);
    }
}
