/*
 * Builds an ICabinKeyEventApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.input;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface CabinKeyEventFactory extends BaseFactory {
    ICabinKeyEventApi build(Context context);
}
