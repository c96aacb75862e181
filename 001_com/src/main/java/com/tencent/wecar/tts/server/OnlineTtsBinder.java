/*
 * Server side of the online TTS remote interface, where every call is forwarded to the one
 * OnlineTtsPlayer that the constructor builds from the service context. playTts wraps the remote
 * IOnlineTtsCallback in a local IOnlineTtsListener so that player events are relayed back to the
 * client process. A null callback is accepted, and its events are then dropped. The speaker,
 * speed-level and stream-type setters pass their values through unchanged.
 */
package com.tencent.wecar.tts.server;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.taes.remote.api.tts.IOnlineTtsService;
import com.tencent.taes.remote.api.tts.listener.IOnlineTtsCallback;
import com.tencent.wecar.tts.larklite.online.IOnlineTtsListener;
import com.tencent.wecar.tts.larklite.online.OnlineTtsPlayer;

public class OnlineTtsBinder extends IOnlineTtsService.Stub {
    public static final String TAG = "OnlineTtsBinder";

    public Context mContext;
    public OnlineTtsPlayer onlineTtsPlayer = null;

    public OnlineTtsBinder(Context context) {
        mContext = context;
        onlineTtsPlayer = new OnlineTtsPlayer(mContext);
    }

    @Override
    public void playTts(String text, final IOnlineTtsCallback listener) throws RemoteException {
        Log.i(TAG, "playTts: ");
        // The anonymous listener captures the client callback, and both of its events carry no
        // arguments. Begin and completed are the only two events relayed.
        onlineTtsPlayer.playTts(text, new IOnlineTtsListener() {
            @Override
            public void onPlayBegin() {
                if (listener != null) {
                    // A RemoteException here means the remote call failed, for example because the
                    // client died. It is printed and not rethrown, so the failure never reaches
                    // the player that fired the event.
                    try {
                        listener.onPlayBegin();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPlayCompleted() {
                if (listener != null) {
                    try {
                        listener.onPlayCompleted();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setSpeaker(int speaker) throws RemoteException {
        onlineTtsPlayer.setSpeaker(speaker);
    }


    @Override
    public void setSpeedLevel(int level) throws RemoteException {
        onlineTtsPlayer.setSpeedLevel(level);

    }

    @Override
    public void setStreamType(int streamType) throws RemoteException {
        onlineTtsPlayer.setStreamType(streamType);
    }
}
