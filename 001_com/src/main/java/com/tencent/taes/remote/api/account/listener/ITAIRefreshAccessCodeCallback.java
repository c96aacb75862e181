package com.tencent.taes.remote.api.account.listener;

import android.os.RemoteException;

import com.tencent.taes.remote.api.account.bean.RefreshAccessCode;
import org.jetbrains.annotations.NotNull;

/**
 * Binder-facing refresh callback: onSuccess is annotated NotNull for its RefreshAccessCode, and
 * onError takes an untyped Object error plus a message. Both may throw RemoteException.
 */
public interface ITAIRefreshAccessCodeCallback {
    void onSuccess(@NotNull RefreshAccessCode refreshAccessCode) throws RemoteException;

    void onError(Object err, String message) throws RemoteException;
}
