/*
 * Android service that builds two binders in onCreate and hands them to its base class through
 * getSupportBinders, keyed by the class name of each remote interface's Stub. The foreground and
 * background callbacks do nothing.
 */
package com.tencent.taes.location.server;

import android.os.IBinder;

import com.tencent.taes.framework.server.TAESBaseService;
import com.tencent.taes.remote.api.location.ILocationService;
import com.tencent.taes.remote.api.wechatlocationshared.IWeChatLocationSharedService;

import java.util.HashMap;
import java.util.Map;

public class LocationService extends TAESBaseService {

    public LocationBinder locationBinder;

    public WeChatLocationSharedBinder weChatLocationSharedBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        locationBinder = new LocationBinder();

        weChatLocationSharedBinder = new WeChatLocationSharedBinder();

    }

    @Override
    public void onMainProcessForeGround() {
    }

    @Override
    public void onMainProcessBackGround() {
    }

    @Override
    public Map<String, IBinder> getSupportBinders() {
        // A new map is built on each call; before onCreate runs, both binder values are null.
        Map<String, IBinder> binders = new HashMap<>();
        binders.put(ILocationService.Stub.class.getName(), locationBinder);
        binders.put(IWeChatLocationSharedService.Stub.class.getName(), weChatLocationSharedBinder);
        return binders;
    }
}
