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

    private DeviceIdFetcher.Callback pendingCallback;


    public DeviceIdServiceClient(Context context) {
        this.context = context;
    }

    public void requestDeviceId(DeviceIdFetcher.Callback callback) {
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice"
                , "com.zui.deviceidservice.DeviceidService");
        // bindService only starts the connection; service is set later in onServiceConnected. When
        // service is still null the callback is kept and invoked once the connection is made.
        boolean bindSucced = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if(bindSucced){
            // Callback runs at once when a binding already exists; otherwise it runs when the
            // connection is established.
            if(service != null) {
                deliverResult(callback);
            } else {
                pendingCallback = callback;
            }
        }

    }

    private void deliverResult(DeviceIdFetcher.Callback callback) {
        String deviceId = service.getName();
        boolean available = service.isReady();
        context.unbindService(connection);
        service = null;
        if(null != callback){
            callback.onResult(deviceId, available);
        }
    }


    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            service = new DeviceIdProxy(iBinder);
            DeviceIdFetcher.Callback callback = pendingCallback;
            pendingCallback = null;
            deliverResult(callback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}
