/*
 * Calls a script function with a given this, with or without result.
 */
package app.script;

public interface ScriptCallable {

    Object call(ScriptValue thisObj, Object ... args);

    void callVoid(ScriptValue thisObj, Object ... args);
}
