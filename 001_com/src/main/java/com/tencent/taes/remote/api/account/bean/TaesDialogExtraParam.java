package com.tencent.taes.remote.api.account.bean;

import java.util.Map;

/**
 * What a pay dialog is opened with: the order, the UI mode and who asked for it.
 */
public class TaesDialogExtraParam {
    public final WeChatPayOrder weChatPayOrder;
    public final UIMode uiMode;
    public final String packageName;
    public final String interactionId;
    public final Map<String, Object> extras;

    public TaesDialogExtraParam(WeChatPayOrder weChatPayOrder, UIMode uiMode, String packageName,
                                String interactionId, Map<String, Object> extras) {
        this.weChatPayOrder = weChatPayOrder;
        this.uiMode = uiMode;
        this.packageName = packageName;
        this.interactionId = interactionId;
        this.extras = extras;
    }
}
