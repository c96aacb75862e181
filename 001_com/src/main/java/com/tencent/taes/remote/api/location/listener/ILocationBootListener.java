/*
 * Binder-typed callback reporting boot outcome as success or an error string.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;

public interface ILocationBootListener extends IInterface {
    void onError(String error);

    void onSuccess();
}
