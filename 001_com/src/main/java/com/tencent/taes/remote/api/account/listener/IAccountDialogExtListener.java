package com.tencent.taes.remote.api.account.listener;

import android.view.View;

/**
 * Receives the root container View through onShow.
 */
public interface IAccountDialogExtListener {
    void onShow(View rootContainerView);
}
