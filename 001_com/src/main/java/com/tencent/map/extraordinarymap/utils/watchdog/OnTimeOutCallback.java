/*
 * Single-method callback passed to ISetOnTimeOut.doOnTimeout. It takes no arguments and returns
 * nothing.
 */
package com.tencent.map.extraordinarymap.utils.watchdog;

public interface OnTimeOutCallback {
    void onTimeOut();
}
