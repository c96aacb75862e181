/*
 * Single-method callback that is handed the new UIMode when the mode switches.
 */
package com.tencent.taes.remote.api;

import com.tencent.taes.remote.api.account.bean.UIMode;

public interface ISwitchUIModeListener {
    void switchUIMode(UIMode uiMode);
}
