package com.tencent.taes.remote.api.account.listener;

public interface IMossCallBack {
}
