/*
 * Builds an IBluetoothApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.bluetooth;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface BluetoothFactory extends BaseFactory {
    IBluetoothApi build(Context context);
}
