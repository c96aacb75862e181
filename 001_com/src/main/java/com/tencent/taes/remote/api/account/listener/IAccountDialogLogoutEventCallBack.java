package com.tencent.taes.remote.api.account.listener;

/**
 * onClickLogoutButton receives a ShouldLogoutCallBack, and the implementer answers through it with
 * true or false.
 */
public interface IAccountDialogLogoutEventCallBack {
    public interface ShouldLogoutCallBack {
        void onShouldLogout(boolean shouldlogout);
    }

    Object onClickLogoutButton(ShouldLogoutCallBack arg0);
}
