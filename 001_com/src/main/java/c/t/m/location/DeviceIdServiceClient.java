package c.t.m.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 绑定设备标识服务并读取设备标识
 */
public class DeviceIdServiceClient {

    public StatusSource service;

    public Context context;


    public DeviceIdServiceClient(Context context) {
        this.context = context;
    }

    public void requestDeviceId(DeviceIdFetcher.Callback callback) {
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice"
                , "com.zui.deviceidservice.DeviceidService");
        // bindService only starts the connection; service is set later in onServiceConnected. On
        // the first call service is usually still null and the callback is not invoked.
        boolean bindSucced = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if(bindSucced){
            // Callback runs only when a binding already exists from an earlier call; no result is
            // delivered otherwise.
            if(service != null) {
                String deviceId = service.getName();
                boolean available = service.isReady();
                if(null != callback){
                    callback.onResult(deviceId, available);
                }
            }
        }

    }


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            service = new DeviceIdProxy(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
