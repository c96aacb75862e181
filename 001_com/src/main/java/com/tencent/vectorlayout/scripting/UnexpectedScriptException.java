package com.tencent.vectorlayout.scripting;

/**
 * Raised when a script value has a type or state the caller did not expect.
 */
public class UnexpectedScriptException extends ScriptException {

    public UnexpectedScriptException(String message) {
        super(message);
    }
}
