/*
 * Receives the boolean flag that WeChatMgrImpl.setSemiAutoLoginState broadcasts.
 */
package com.tencent.car.wechatsdk.interfaces;

import androidx.annotation.Keep;

@Keep
public interface OnWeChatSemiAutoLoginStateListener {

    void onSemiAutoLoginStateChange(boolean state);
}
