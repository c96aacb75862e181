/*
 * Sets a destroyed flag before the framework's onDestroy runs. The flag is never cleared, so code
 * that finishes later can poll isPageDestroyed.
 */
package com.tencent.wecarbase;

import android.support.v4.app.FragmentActivity;

/**
 * SDK页面基类，记录页面是否已销毁
 */
public class BaseActivity extends FragmentActivity {
    protected final String TAG = getClass().getSimpleName();
    private boolean mPageDestroyed = false;

    @Override
    protected void onDestroy() {
        mPageDestroyed = true;
        super.onDestroy();
    }

    public boolean isPageDestroyed() {
        return mPageDestroyed;
    }
}
