/*
 * Adapts IClientRecordCallback calls from a recording task to an IRecordCallback. Each call is
 * forwarded unchanged except onStop, and each RemoteException is caught and printed so it never
 * reaches the recording code.
 */
package com.tencent.wecarspeech.speechengine.record;

import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.wecarintraspeech.server.recorder.IClientRecordCallback;
import com.tencent.wecarspeech.vframework.IRecordCallback;

public class ClientRecordCallbackAdapter implements IClientRecordCallback {

    public String tag;
    /**
     * Left null when none is given; every method then does nothing.
     */
    public IRecordCallback callback;

    public ClientRecordCallbackAdapter(String tag, IRecordCallback callback) {
        this.tag = tag;
        if(callback != null) {
            this.callback = callback;
        }
    }

    @Override
    public void onEvent(int event) {
        if(callback != null) {
            try {
                callback.onEvent(event);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRecordData(byte[] data, int len) {
        if(callback != null) {
            try {
                callback.onRecordData(data, len);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        if(callback != null) {
            try {
                callback.onStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop(int stopReason, String path, long byteOffset) {
        if(callback != null) {
            try {
                // With an empty tag, stop reasons 6 and 7 are reported as 0; tagged clients
                // receive them unchanged.
                if(TextUtils.isEmpty(tag) && (stopReason == 6 || stopReason == 7)) {
                    stopReason = 0;
                }
                // byteOffset is narrowed to int, so values above Integer.MAX_VALUE wrap around.
                callback.onStop(stopReason, path, (int) byteOffset);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onVolumeChanged(float volume) {
        if(callback != null) {
            try {
                callback.onVolumeChanged(volume);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
