/*
 * Implemented per platform. PlatformAdapterWrapper calls onCreate and then onInitialized, and asks
 * getAdapter by class; it covers a null answer with a default.
 */
package com.tencent.tai.pal.platform.adapter;

import android.content.Context;

import com.tencent.tai.pal.PlatformSupportInfo;
import com.tencent.tai.pal.service.BaseAdapter;

/**
 * 平台适配入口：按类型提供各能力的适配器，并声明平台支持的能力
 */
public interface IPlatformAdapter {

    <T extends BaseAdapter> T getAdapter(Class<T> adapterClass);

    void onCreate(Context context);

    void onInitialized();

    PlatformSupportInfo getSupportInfo();
}
