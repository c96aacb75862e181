/*
 * Stand-in for the iFlytek AIKit SDK (not served): receives SDK status results.
 */
package com.iflytek.aikit.core;

public interface CoreListener {
    void onResult(ErrType type, int code);
}
