/*
 * Single callback after a skin update succeeds, flagging whether the default skin was applied.
 */
package com.tencent.navicommon.service.adapter.listener;

public interface ISkinUpdateCallback {
    /**
     * 皮肤更新成功回调
     */
    void onSkinUpdateSuccess(boolean isDefaultSkin);
}
