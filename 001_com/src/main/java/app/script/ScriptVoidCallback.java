/*
 * Java handler exposed as a script function that returns no result.
 */
package app.script;

import org.json.JSONException;

public interface ScriptVoidCallback {
    public void invoke(ScriptValue thisObj, ScriptValue args) throws JSONException;
}
