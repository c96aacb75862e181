package com.tencent.tdf.core.node.render;

import app.script.ScriptValue;

import app.render2.ViewRenderer;

/**
 * Wraps a script value so it can be passed where a render callback is expected.
 */
public final class RenderScriptValue implements ViewRenderer.RenderCallback {
    public final ScriptValue value;
    public RenderScriptValue(ScriptValue value) { this.value = value; }
}
