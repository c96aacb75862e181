package com.tencent.taes.remote.api.account.listener;

import android.os.IBinder;

public interface IAccountEventListener {
    void onEventReceiver(int code, String newResult, String oldResult);

    IBinder asBinder();
}
