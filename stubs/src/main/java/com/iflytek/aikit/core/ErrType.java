/*
 * Stand-in for the iFlytek AIKit SDK (not served): kinds of SDK status reported to a CoreListener.
 */
package com.iflytek.aikit.core;

public enum ErrType {
    AUTH, HTTP
}
