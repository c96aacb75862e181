/*
 * Thin Dialog subclass that only passes the context and theme resource to Dialog's constructor.
 */
package com.tencent.wecarnavi.mainui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 主界面弹出面板的基类
 */
public class BaseDialog2 extends Dialog {

    public BaseDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
