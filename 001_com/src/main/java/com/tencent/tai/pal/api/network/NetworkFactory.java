/*
 * Builds an INetworkApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.network;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface NetworkFactory extends BaseFactory {
    INetworkApi build(Context context);
}
