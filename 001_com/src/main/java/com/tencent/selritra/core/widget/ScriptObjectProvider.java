/*
 * Contract for objects that can supply a script-engine object representing themselves.
 */
package com.tencent.selritra.core.widget;

import app.script.ScriptValue;

public interface ScriptObjectProvider {
    ScriptValue asScriptObject();
}
