/*
 * Stand-in for the iFlytek AIKit SDK (not served): receives SDK log lines.
 */
package com.iflytek.aikit.core;

public interface AILogListener {
    void onLog(LogLvl level, String log);
}
