/*
 * Stand-in for the iFlytek AIKit SDK (not served). The SDK authorises its licence with the
 * vendor's server during init; there is no such server here, so the authorisation is always
 * refused: every registered CoreListener gets an AUTH result with a non-zero code.
 */
package com.iflytek.aikit.core;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AiHelper {
    /**
     * Code reported when the licence is not authorised.
     */
    public static final int AUTH_REFUSED = 18700;

    private static final AiHelper INSTANCE = new AiHelper();

    private final List<CoreListener> coreListeners = new CopyOnWriteArrayList<>();
    private AILogListener logListener;
    private LogLvl logLevel = LogLvl.INFO;
    private BaseLibrary.Params params;

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public void setLogLevel(LogLvl level) {
        logLevel = level;
    }

    public void registerListener(AILogListener listener) {
        logListener = listener;
    }

    public void registerListener(CoreListener listener) {
        if (listener != null && !coreListeners.contains(listener)) {
            coreListeners.add(listener);
        }
    }

    public void init(Context context, BaseLibrary.Params params) {
        this.params = params;
        log(LogLvl.ERROR, "licence not authorised, appId=" + (params != null ? params.appId : null));
        for (CoreListener listener : coreListeners) {
            listener.onResult(ErrType.AUTH, AUTH_REFUSED);
        }
    }

    public void engineUnInit(String abilityId) {
        log(LogLvl.INFO, "engineUnInit " + abilityId);
    }

    public void unInit() {
        params = null;
        coreListeners.clear();
    }

    private void log(LogLvl level, String text) {
        if (logListener != null && level.ordinal() >= logLevel.ordinal()) {
            logListener.onLog(level, text);
        }
    }
}
