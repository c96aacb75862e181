/*
 * Collects VoidPromise objects under the list's own lock, ignoring null, and combineWait waits on
 * each one in list order.
 */
package com.tencent.map.paas.promise;

import java.util.ArrayList;

public class PromiseWrapperHolder {

    private static final String TAG = "PromiseWrapperList";

    private final ArrayList<VoidPromise> promiseWrapperList = new ArrayList<>();

    public void add(VoidPromise promiseWrapper) {
        synchronized (promiseWrapperList) {
            if (promiseWrapper != null) {
                promiseWrapperList.add(promiseWrapper);
            }
        }
    }

    public void remove(VoidPromise promiseWrapper) {
        synchronized (promiseWrapperList) {
            if (promiseWrapper != null) {
                promiseWrapperList.remove(promiseWrapper);
            }
        }
    }

    /**
     * 合并后等待结束
     */
    public void combineWait() {
        synchronized (promiseWrapperList) {
            // The lock stays held for the whole wait, so add and remove on other threads block
            // until every listed promise finishes.
            Waitable.combile(promiseWrapperList).waitDone();
        }
    }
}
