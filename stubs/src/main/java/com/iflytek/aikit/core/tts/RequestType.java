/*
 * Stand-in for the iFlytek AIKit SDK (not served): where synthesis runs.
 */
package com.iflytek.aikit.core.tts;

public enum RequestType {
    Auto
}
