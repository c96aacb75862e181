package script.api;

import app.script.ScriptValue;

import org.json.JSONObject;

/**
 * The card's data object that scripts read and write.
 */
public interface DataStorage {
    Object get(String key);

    void set(String key, Object value);

    boolean has(String key);

    Object ownKeys();

    Object toJSON();

    void loadData(JSONObject data);

    ScriptValue dispatch(ScriptValue self, ScriptValue data);

    void release();
}
