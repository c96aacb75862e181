package com.tencent.wecarspeech.intraspeech.ktipc;

import com.lanvenex.component.ipc.RPCInterface;
import com.tencent.wecarspeech.intraspeech.IIntraSpeechService;

/**
 * The intra speech service as published over the IPC registry; it also serves the DM atomic calls.
 */
public interface IIntraSpeechServiceIPC extends RPCInterface, IIntraSpeechService, IDMAtomicManager {
}
