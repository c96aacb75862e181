/*
 * Binder-typed callback that receives each Nema update as a single string.
 */
package com.tencent.taes.remote.api.location.listener;

import android.os.IInterface;

public interface INemaListener extends IInterface {
    void onNemaChange(String nema);
}
