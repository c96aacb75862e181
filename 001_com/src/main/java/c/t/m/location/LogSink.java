/*
 * Abstract logging target: subclasses implement log, and isLoggable returns true unless
 * overridden.
 */
package c.t.m.location;

import androidx.annotation.Nullable;

public abstract class LogSink {
    public abstract void log(int annotation, String buildingProvider, String did, @Nullable Throwable e);

    public boolean isLoggable() {
        return true;
    }
}
