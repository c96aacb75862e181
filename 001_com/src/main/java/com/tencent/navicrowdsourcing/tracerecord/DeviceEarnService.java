/*
 * Android service that forwards command bundles from start intents to a plugin it loads on first
 * use. onStartCommand posts each bundle to a WorkHandler, and handleCommand runs from that
 * handler. The first command records the device id and channel, initializes the loader, loads and
 * attaches the plugin, and sends it an init command 1 unless the incoming command already is 1.
 * Every bundle is then passed to the plugin's execute. onDestroy destroys the plugin; binding
 * returns a binder with no members of its own.
 */
package com.tencent.navicrowdsourcing.tracerecord;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.tencent.plugin.PluginHost;
import com.tencent.loader.DeviceIdentity;
import com.tencent.loader.PluginLoader;
import com.tencent.loader.handler.WorkHandler;

public class DeviceEarnService extends Service {

    /**
     * Null until the first command loads it, and stays null if loading fails; every use checks for
     * null.
     */
    private PluginHost plugin = null;
    /**
     * Set after the first attempt even when the plugin failed to load, so loading is never
     * retried.
     */
    private boolean initialized = false;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new WorkHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Matches the code onStartCommand posts its bundles with; messages with any other
                // code are ignored.
                case 4097: {
                    try {
                        handleCommand((Bundle) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("DeviceEarnService", "DeviceEarnService onCreate");
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            Log.d("DeviceEarnService", "DeviceEarnService onStartCommand " + intent);
            super.onStartCommand(intent, flags, startId);
            // A missing intent, missing extra or null bundle returns without posting anything.
            if (intent == null) {
                return Service.START_REDELIVER_INTENT;
            }

            if (!intent.hasExtra("bundle")) {
                return Service.START_REDELIVER_INTENT;
            }

            if (intent.getBundleExtra("bundle") == null) {
                return Service.START_REDELIVER_INTENT;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            return Service.START_REDELIVER_INTENT;
        }

        // Reached only when the checks above found a non-null bundle extra.
        final Bundle bundle = intent.getBundleExtra("bundle");
        messageHandler.obtainMessage(4097, bundle).sendToTarget();
        // Asks the system to restart the service and deliver the last intent again if it is
        // killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("DeviceEarnService", "DeviceEarnService onDestroy");
        if (plugin != null) {
            plugin.destroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("DeviceEarnService", "DeviceEarnService onBind");
        return new LocalBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("DeviceEarnService", "DeviceEarnService onUnbind");
        return super.onUnbind(intent);
    }

    private void handleCommand(Bundle args) {
        // getInt yields 0 when the key is absent, so such a bundle also triggers the init command
        // below.
        int command = args.getInt("command");
        Log.d("DeviceEarnService", "DeviceEarnService processInternal");

        if (!initialized) {

            Log.d("DeviceEarnService", "DeviceEarnService processInternal init");

            // Missing values default to empty strings, which are stored and passed on as they are.
            String device_id = args.getString("device_id", "");
            String device_channel = args.getString("device_channel", "");
            DeviceIdentity.deviceId = device_id;
            DeviceIdentity.deviceChannel = device_channel;

            PluginLoader.getInstance().init(getApplication());

            plugin = PluginLoader.getInstance().loadPlugin("wrapper-libdeviceearn-debug.apk");
            if (plugin != null) {
                plugin.attach(getApplication());
            }

            initialized = true;

            // Send an init command first when the incoming command is not one
            if (command != 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("command", 1);
                bundle.putString("device_id", device_id);
                bundle.putString("device_channel", device_channel);
                if (plugin != null) {
                    plugin.execute(bundle);
                }
            }
            Log.d("DeviceEarnService", "DeviceEarnService processInternal init done");
        }

        // Runs for every command; a first command 5 makes the plugin see the init bundle (1) then
        // the 5 bundle, while a first command 1 is executed only once.
        if (plugin != null) {
            plugin.execute(args);
        }
    }

    /**
     * Declares no members; onBind returns a new instance on each bind.
     */
    private class LocalBinder extends Binder {

    }
}
