package com.tencent.taes.remote.api.account.listener;

import com.tencent.taes.remote.api.account.bean.DialogType;

/**
 * Receives the DialogType and a string through onDismiss.
 */
public interface IAccountDialogListener {
    void onDismiss(DialogType arg0, String arg1);
}
