package com.tencent.tdf.core.node.render;

import app.script.ScriptValue;

import app.render2.ViewRenderer;

/**
 * Wraps a script value so it can be passed where a render callback is expected.
 */
public final class RenderScriptValue implements ViewRenderer.RenderCallback {
    public final ScriptValue value;
    public RenderScriptValue(ScriptValue value) { this.value = value; }

    /**
     * Hands the render's result to the wrapped script function; a released or non-function value
     * is skipped.
     */
    @Override
    public void onResult(Object result) {
        if (value != null && value.isFunction() && !value.isReleased()) {
            value.call(null, result);
        }
    }
}
