/*
 * Builds an IInsApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.ins;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface InsFactory extends BaseFactory {
    IInsApi build(Context context);
}
