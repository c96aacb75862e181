/*
 * Bound Android service whose onBind hands clients its PushDispatchBinder field, created along
 * with the service.
 */
package com.tencent.taes.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.taes.push.server.PushDispatchBinder;

public class PushDispatchService extends Service {

    public PushDispatchBinder dispatchBinder = new PushDispatchBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return dispatchBinder;
    }


}
