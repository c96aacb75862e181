/*
 * The four dialog kinds that IAccountDialogListener.onDismiss reports.
 */
package com.tencent.taes.remote.api.account.bean;

public enum DialogType {
    login, qrscan, relogin, logout
}
