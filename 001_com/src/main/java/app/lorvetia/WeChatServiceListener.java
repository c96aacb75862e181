/*
 * Callbacks for link disconnection, link failure with a code and message, and a connected service
 * handle.
 */
package app.lorvetia;

import com.tencent.car.sdk.IWeChatService;

public interface WeChatServiceListener {
    void onLinkDisconnected();
    void onLinkFailed(int errorCode, String errorMessage);
    void onServiceConnected(IWeChatService wechatService);
}
