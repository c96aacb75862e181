// Stand-in for the maker's MQTT push service of the base SDK (cloud long link); no cloud here.
package com.tencent.wecarbase.cloud.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MqttService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
