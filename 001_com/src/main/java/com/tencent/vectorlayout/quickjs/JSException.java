package com.tencent.vectorlayout.quickjs;

import com.tencent.vectorlayout.scripting.ScriptException;

/**
 * A JavaScript error thrown by the native QuickJS side (message holds the JS error and stack).
 */
public class JSException extends ScriptException {

    public JSException(String message) {
        super(message);
    }
}
