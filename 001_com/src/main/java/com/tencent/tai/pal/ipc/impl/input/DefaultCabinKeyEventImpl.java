/*
 * Implements the cabin key event API as an unsupported feature. It returns a fixed zero version
 * and false from isSupported. Both dispatcher registration calls throw ApiNotSupportedException
 * carrying the method's name. The constructor ignores its Context.
 */
package com.tencent.tai.pal.ipc.impl.input;

import android.content.Context;

import com.tencent.tai.pal.api.exception.ApiNotSupportedException;
import com.tencent.tai.pal.api.input.ICabinKeyEventApi;

@SuppressWarnings("unused")
public class DefaultCabinKeyEventImpl implements ICabinKeyEventApi {

    public DefaultCabinKeyEventImpl(Context context) {}

    @Override
    public String getVersion() {
        return "0.0.0";
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void registerCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher) {
        throw new ApiNotSupportedException("registerCabinKeyEventDispatcher");
    }

    @Override
    public void unregisterCabinKeyEventDispatcher(CabinKeyEventDispatcher dispatcher) {
        throw new ApiNotSupportedException("unregisterCabinKeyEventDispatcher");
    }

}
