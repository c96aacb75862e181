/*
 * Result callback of a link attempt: success arrives as a raw binder or as the intra-speech
 * service interface, and failure as a code and message.
 */
package com.tencent.wecarspeech.clientsdk.ipcservice;

import android.os.IBinder;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;

public interface IPCLinkCallback {

    void onLinkDisconnected();

    void onLinkFailed(int errCode, String errMsg);

    void onLinkSuccess(IBinder service);

    void onLinkSuccess(IIntraSpeechService intraSpeechService);
}
