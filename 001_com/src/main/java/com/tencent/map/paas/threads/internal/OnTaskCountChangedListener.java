/*
 * Receives the serial queue's pending-task count after each change.
 */
package com.tencent.map.paas.threads.internal;

public interface OnTaskCountChangedListener {
    void onChanged(int count);
}
