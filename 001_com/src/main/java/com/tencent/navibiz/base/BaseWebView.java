/*
 * A WebView whose constructors pass the context through AppUtils2.toContext before reaching the
 * platform constructor. It answers the text-editor check with false on any thread but the main
 * one, and re-applies DensityAdapter settings to its resources after every over-scroll mode
 * change.
 */
package com.tencent.navibiz.base;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.device3.DensityAdapter;
import app.util.AppUtils2;

public class BaseWebView extends WebView {
    public BaseWebView(Context context) {
        super(AppUtils2.toContext(context));
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(AppUtils2.toContext(context), attrs);
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(AppUtils2.toContext(context), attrs, defStyleAttr);
    }

    @Override public boolean onCheckIsTextEditor() {
        // 仅在主线程上走父类实现，其他线程直接返回 false
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return super.onCheckIsTextEditor();
        }
        return false;
    }

    @Override public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // 重新应用屏幕密度适配
        DensityAdapter.applyTargetDensity(getResources());
        DensityAdapter.applyConfiguration(getResources());
    }
}
