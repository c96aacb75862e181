package events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.script.ScriptValue;

/**
 * The event bus as scripts see it: addCallback returns the reference that releaseCallback takes.
 */
public interface EventListener {
    String addCallback(@NonNull String eventName, @Nullable ScriptValue callback);

    void releaseCallback(@NonNull String ref);

    void emit(@NonNull String eventName, @Nullable ScriptValue args);
}
