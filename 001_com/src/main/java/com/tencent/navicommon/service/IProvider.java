/*
 * Contract for services that ServiceManager creates by reflection and may initialize with a
 * Context.
 */
package com.tencent.navicommon.service;

import android.content.Context;

public  interface IProvider {
    void init(Context context);
}
