package com.tencent.taes.remote.api.account.listener;

/**
 * Show and dismiss notifications with no arguments.
 */
public interface IDisclaimersDialogListener {
    void onShow();

    void onDismiss();
}
