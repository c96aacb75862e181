package script;

import app.script.ScriptValue;

/**
 * A script module supplied by the host: puts its functions on the module object a card asks for.
 */
public interface ScriptModuleHandler {
    void registerApi(ScriptValue api);
}
