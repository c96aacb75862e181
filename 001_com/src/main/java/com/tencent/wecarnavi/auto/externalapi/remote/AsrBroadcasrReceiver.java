/*
 * Receives speech-recognition broadcasts and hands each one to the single action listener held by
 * the AsrManager singleton. The intent's extras and its "TAG" string are first stored on the
 * manager as the current extras and session id, even when no listener is set. The integer
 * "KEY_TPYE" then selects which listener callback runs. Actions 1001 and 1010 are split further by
 * the bundle's "EXTRA_TYPE". Any throwable raised while dispatching, including one from the
 * listener, is caught and printed, so no error leaves onReceive.
 */
package com.tencent.wecarnavi.auto.externalapi.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.wecarnavi.auto.asr.AsrManager;

/**
 * 语音广播接收器
 *
 */

public class AsrBroadcasrReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AsrManager asrManager = AsrManager.getInstance();
        try {
            asrManager.extras = intent.getExtras();
            // Stored before the listener check, so the manager holds the latest extras and session
            // id even if no callback runs.
            asrManager.sessionId = intent.getStringExtra("TAG");
            // A missing key reads as 0, which matches no case below, so nothing is dispatched.
            int action = intent.getIntExtra("KEY_TPYE", 0);
            Bundle bundle = intent.getExtras();
            Log.i(AsrManager.TAG, "action:" + action + " speechRawText: mSessionID:" + asrManager.sessionId + " extras:" + bundle);
            if (asrManager.actionListener == null) {
                Log.i(AsrManager.TAG, "handleAction mActionListeners isEmpty");
            } else {

                switch (action) {
                    // ASR状态反馈
                    case 1001:
                        // A missing EXTRA_TYPE reads as 0 and counts as speech begin. For example,
                        // action 1001 with EXTRA_TYPE 2 calls onResult, and values above 3 are
                        // ignored.
                        switch (bundle.getInt("EXTRA_TYPE")) {
                            case 0:
                                asrManager.actionListener.onSpeechBegin(bundle);
                                break;
                            case 1:
                                asrManager.actionListener.onSpeechEnd(bundle);
                                break;
                            case 2:
                                asrManager.actionListener.onResult(bundle);
                                break;
                            case 3:
                                asrManager.actionListener.onError(bundle);
                                break;
                            default:
                                break;
                        }
                        break;
                    case 1000:
                        asrManager.actionListener.onStart();
                        break;
                    case 1002:
                        asrManager.actionListener.onWakeUp(bundle);
                        break;
                    case 1003:
                        asrManager.actionListener.onRecognizeResult(bundle);
                        break;
                    case 1004:
                        asrManager.actionListener.onNluResult(bundle);
                        break;
                    case 1005:
                        asrManager.actionListener.onVoiceCommand(bundle);
                        break;
                    case 1010:
                        // An absent key reads as 0 and closes the session, 1 opens it, and any
                        // other value does nothing.
                        int type = bundle.getInt("EXTRA_TYPE");
                        if (type == 0) {
                            asrManager.actionListener.onCloseSession();
                        } else if (type == 1) {
                            asrManager.actionListener.onOpenSession();
                        }
                        break;
                    case 1006:
                        asrManager.actionListener.onTtsStart(bundle);
                        break;
                    case 1008:
                        asrManager.actionListener.onTtsEnd(bundle);
                        break;
                    case 1009:
                        asrManager.actionListener.onCancel();
                        break;
                    case 1013:
                        asrManager.actionListener.onStatusChange(bundle);
                        break;
                    case 1014:
                        asrManager.actionListener.onSessionUpdate(bundle);
                        break;
                    case 1016:
                        asrManager.actionListener.onExtraInfo(bundle);
                        break;
                    case 1017:
                        asrManager.actionListener.onDataReceived(bundle);
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
