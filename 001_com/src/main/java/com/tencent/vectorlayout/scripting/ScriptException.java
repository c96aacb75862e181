package com.tencent.vectorlayout.scripting;

/**
 * Base of the errors raised while running card scripts.
 */
public class ScriptException extends RuntimeException {

    public ScriptException(String message) {
        super(message);
    }
}
