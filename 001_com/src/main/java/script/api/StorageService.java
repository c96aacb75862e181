package script.api;

import app.script.ScriptValue;

/**
 * Key-value storage for scripts; each call takes the script's options object (key, data,
 * success/fail callbacks).
 */
public interface StorageService {
    void getItem(ScriptValue options);

    void setItem(ScriptValue options);

    void removeItem(ScriptValue options);

    void clear(ScriptValue options);
}
