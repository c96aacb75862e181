/*
 * Java handler exposed as a script function, returning the call's result.
 */
package app.script;

import org.json.JSONException;

/**
 * 脚本函数回调，返回调用结果
 */

public interface ScriptCallback {
    Object invoke(ScriptValue thisObj, ScriptValue args) throws JSONException;
}
