/*
 * Builds an ITelephoneApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.telephone;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface TelephoneFactory extends BaseFactory {
    ITelephoneApi build(Context context);
}
