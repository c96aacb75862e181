/*
 * Callback that a loading dialog runs when it closes.
 */
package com.tencent.navicommon.base.dialog;

public interface IDialogCloseCallback {
    /**
     * 加载框关闭回调。
     */
    void onDialogClosed();
}
