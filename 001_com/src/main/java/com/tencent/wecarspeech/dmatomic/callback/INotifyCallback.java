/*
 * Pushes location, app and account info as strings, and asks for a dialog action to be synced.
 */
package com.tencent.wecarspeech.dmatomic.callback;

public interface INotifyCallback {

    void updateLocationInfo(String locationInfo);

    void updateAppInfo(String appinfo);

    void updateAccountInfo(String accountInfo);

    void syncDmAction(int dialogId, String inputActionId, boolean textJson, int analyseTextId);
}
