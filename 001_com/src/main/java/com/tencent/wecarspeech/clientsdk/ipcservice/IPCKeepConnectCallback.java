/*
 * Interface asked whether a link should be kept, with one overload taking a raw binder and one
 * taking the intra-speech service interface.
 */
package com.tencent.wecarspeech.clientsdk.ipcservice;

import android.content.Context;
import android.os.IBinder;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;

public interface IPCKeepConnectCallback {

    boolean keepLinkConnect(Context context, IBinder binder);

    boolean keepLinkConnect(Context context, IIntraSpeechService intraSpeechService);
}
