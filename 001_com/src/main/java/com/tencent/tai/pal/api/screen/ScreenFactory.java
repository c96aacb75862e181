/*
 * Builds an IScreenApi for the given Context, called through BaseImplLoader.load.
 */
package com.tencent.tai.pal.api.screen;

import android.content.Context;

import com.tencent.tai.pal.api.BaseFactory;

public interface ScreenFactory extends BaseFactory {
    IScreenApi build(Context context);
}
