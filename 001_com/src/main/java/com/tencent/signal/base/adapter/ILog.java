/*
 * Debug and error logging callback that Log forwards its calls to once set.
 */
package com.tencent.signal.base.adapter;

public interface ILog {
    void d(String tag, String log);
    void e(String tag, String log);
}
