package com.tencent.taes.remote.api.account.listener;

public interface IAccountDialogExtListener {
    void onShow(View rootContainerView);

    public class View {
    }
}
