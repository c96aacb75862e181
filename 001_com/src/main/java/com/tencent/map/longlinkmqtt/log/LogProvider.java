/*
 * Pluggable sink for ClientLogUtils; each method receives the already prefixed tag and the
 * message.
 */
package com.tencent.map.longlinkmqtt.log;

public interface LogProvider {
    void v(String tag, String msg);

    void i(String tag, String msg);

    void d(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);
}
