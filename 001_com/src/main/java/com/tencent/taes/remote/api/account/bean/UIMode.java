/*
 * Day or night look, passed to a pay dialog inside TaesDialogExtraParam.
 */
package com.tencent.taes.remote.api.account.bean;

public enum UIMode {
    day, night
}
