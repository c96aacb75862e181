/*
 * Provides one shared location manager on top of BaseLocationManager. The first getInstance call
 * creates it and later calls return it. It reports that security is supported and forwards
 * security key/value pairs to its provider. That provider is created as an oc_2 bound to the
 * supplied context and looper.
 */
package location2;

import android.content.Context;
import android.os.Looper;

import c.t.m.location.oc_2;
import c.t.m.location.rb_2;
import c.t.m.location.yb_2;

import location.BaseLocationManager;

public class LocationServiceManager extends BaseLocationManager {

    public static volatile LocationServiceManager instance;

    public LocationServiceManager(Context context) {
        super(context);
    }

    public static LocationServiceManager getDefaultInstance() {
        return getInstance(yb_2.a);
    }

    public static LocationServiceManager getInstance(Context context) {
        // Double-checked locking on the volatile field lets only one racing thread construct the
        // instance; the context from that first call is kept and later contexts are ignored.
        if (instance == null) {
            synchronized (LocationServiceManager.class) {
                if (instance == null) {
                    instance = new LocationServiceManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean canSecurity() {
        return true;
    }

    /**
     * 将参数传给定位提供者（已创建时）
     */
    @Override
    public void startSecurity(String key, String value) {
        // Pairs arriving before the provider exists are dropped, not queued.
        if (this.provider != null) {
            this.provider.a(key, value);
        }
    }

    @Override
    public rb_2 createProvider(Context context, Looper looper) {
        return new oc_2(context, looper);
    }

}
