/*
 * A wake-up engine that is initialised with an InitCallback and reports through
 * SpeechEngineListener. Normal wake-up words, exclusive wake-up words and command words are
 * registered as string-keyed word lists, and getMode reports the current SpeechMode. setParam and
 * applyParams are separate calls.
 */
package com.tencent.wecarspeech.speechengine;

import android.content.Context;
import java.util.List;
import java.util.Map;

public interface SpeechEngine {

    int handleWakeupKeyword(String param);

    SpeechMode getMode();

    int unRegisterWakeupWords();

    void init(Context context, InitCallback stateListener);

    void setParam(int key, String va);

    int registerExclusiveWakeupWords(Map<String, List<String>> keywordsMap);

    int restoreDefaultWakeupWords();

    void setEngineListener(SpeechEngineListener wakeupListener);

    int registerWakeupWords(Map<String, List<String>> keywordsMap, SpeechEngineListener wakeupListener);

    int setCommandWords(Map<String, List<String>> commandWords);

    void applyParams();

    void release();
}
