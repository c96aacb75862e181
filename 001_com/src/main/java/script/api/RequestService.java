package script.api;

import app.script.ScriptValue;

/**
 * Network requests for scripts: send returns the request id that cancel takes.
 */
public interface RequestService {
    int send(ScriptValue options);

    void cancel(int requestId);
}
