/*
 * Builds an IPowerApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.power;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface PowerFactory extends BaseFactory {
    IPowerApi build(Context context);
}
