/*
 * Factory that creates an IPCInterface implementation for a given Context.
 */
package com.tencent.tai.pal.api;

import android.content.Context;

/**
 * 插件中各能力实现的工厂
 */
public interface BaseFactory {

    IPCInterface build(Context context);
}
