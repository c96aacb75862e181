package com.tencent.taes.remote.api.account.bean;

public class QRCodeStatus {
    public static int complete;

    public static int loading;
}
