/*
 * Single-method interface that starts linking to a remote service and reports through the given
 * IPCLinkCallback.
 */
package com.tencent.wecarspeech.clientsdk.ipcservice;

import android.content.Context;

public interface IPCLinker {

    void linkRemoteService(Context context, IPCLinkCallback callback);
}
