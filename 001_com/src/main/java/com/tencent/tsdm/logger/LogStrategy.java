/*
 * Contract for writing one log line with a level, an optional tag and a message, and for closing
 * the writer.
 */
package com.tencent.tsdm.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogStrategy {

    void log(int level, @Nullable String tag, @NonNull String message);

    void close();
}
