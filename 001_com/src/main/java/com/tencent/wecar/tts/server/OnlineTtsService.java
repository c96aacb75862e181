/*
 * Bound service that returns the same OnlineTtsBinder to every client; it builds that binder once,
 * when the service object is constructed, and ignores the bind intent.
 */
package com.tencent.wecar.tts.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class OnlineTtsService extends Service {
    public static final String TAG = "TtsService";

    public final OnlineTtsBinder mOnlineTtsBinder = new OnlineTtsBinder(this);


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mOnlineTtsBinder;
    }

}
