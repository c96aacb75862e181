package com.tencent.taes.remote.api.account.listener;

/**
 * Asks the implementer to show a toast with the given text.
 */
public interface IShowToastCallBack {
    void onShowToast(String text);
}
