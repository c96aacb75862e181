/*
 * Stand-in for the instant-messaging cloud SDK (IM v2): the SDK's log output.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMLogListener {

    public void onLog(int logLevel, String logContent) {
    }
}
