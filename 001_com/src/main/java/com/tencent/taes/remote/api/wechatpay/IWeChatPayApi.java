/*
 * Declares the contract for a WeChat pay dialog: show it for a WeChatPayOrder with a trigger
 * source, a trigger command id and a map of extra pairs, dismiss it, switch its UI mode, and add
 * or remove callbacks for its events.
 */
package com.tencent.taes.remote.api.wechatpay;

import com.tencent.taes.remote.api.account.bean.UIMode;

import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.WeChatPayOrder;
import com.tencent.taes.remote.api.account.listener.WeChatPayAuthDialogEventCallback;
import java.util.Map;

public interface IWeChatPayApi {
    void showWeChatPayDialog(TriggerSource triggerSource, String triggerCmdId,  WeChatPayOrder wechatPayOrder, Map<String, Object> pairs);

    void addWeChatPayDialogEventCallback(WeChatPayAuthDialogEventCallback callback);

    void removeWeChatPayDialogEventCallback(WeChatPayAuthDialogEventCallback callback);

    void dismissWeChatPayDialog();

    void switchUIMode(UIMode mode);
}
