/*
 * Builds an IExtensibleApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.extensible;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface ExtensibleFactory extends BaseFactory {
    IExtensibleApi build(Context context);
}
