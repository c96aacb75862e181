/*
 * Single-method hook: when one is installed, ToastUtils passes each toast here instead of showing
 * it.
 */
package com.tencent.tai.pal.client;

import android.content.Context;

import com.tencent.tai.pal.INoProguardInterface;

/**
 * 宿主接管PAL提示的显示方式
 */
public interface ToastCallback extends INoProguardInterface {

    void showToast(Context context, String msg, int duration);
}
