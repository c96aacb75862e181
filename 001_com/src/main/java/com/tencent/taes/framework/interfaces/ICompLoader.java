/*
 * Declares a component loader whose load reports success or a failure code to its Listener.
 */
package com.tencent.taes.framework.interfaces;

import com.tencent.taes.framework.APIResult;

public interface ICompLoader {
    <T> APIResult<T> getApi(Class<T> clazz);

    int getState();

    void load(Listener listener);

    void unload();

    interface Listener {
        void onSuccess();

        void onFail(int code);
    }
}
